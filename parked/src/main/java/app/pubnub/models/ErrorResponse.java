package app.pubnub.models;

/**
 * status is a boxed Integer, so unlike error it can hold null.
 */
public class ErrorResponse {

  private boolean error;

  @H7.b_2("error_message")
  private String errorMessage;

  private Integer status;
}

/*
 * Error flag, a message read from the JSON key error_message through Gson, and a status code.
 */
package app.pubnub.models;

public class ErrorResponse {

  private boolean error;

  @com.google.gson.annotations.SerializedName("error_message")
  private String errorMessage;

  private Integer status;
}

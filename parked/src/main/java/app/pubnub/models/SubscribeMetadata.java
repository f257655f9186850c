/*
 * Timetoken and string region, both annotated with one-letter keys and given getters.
 */
package app.pubnub.models;

@lombok.EqualsAndHashCode()
@lombok.ToString()
public class SubscribeMetadata {

  @H7.b_2("t")
  @lombok.Getter()
  private Long timetoken;

  @H7.b_2("r")
  @lombok.Getter()
  private String region;
}

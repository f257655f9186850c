/*
 * Pairs a timetoken with a region, each annotated with a one-letter key.
 */
package app.pubnub.models;

@lombok.EqualsAndHashCode()
@lombok.ToString()
public class OriginationMetaData {

  @H7.b_2("t")
  private Long timetoken;

  @H7.b_2("r")
  private Integer region;
}

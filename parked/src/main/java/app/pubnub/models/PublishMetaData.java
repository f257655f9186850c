/*
 * Pairs a publish timetoken, which has a getter, with an integer region.
 */
package app.pubnub.models;

@lombok.EqualsAndHashCode()
@lombok.ToString()
public class PublishMetaData {

  @H7.b_2("t")
  @lombok.Getter()
  private Long publishTimetoken;

  @H7.b_2("r")
  private Integer region;
}

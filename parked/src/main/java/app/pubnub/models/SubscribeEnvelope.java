package app.pubnub.models;

import java.util.List;

/**
 * Contains a list of Messages and Metadata.
 */
@lombok.EqualsAndHashCode()
@lombok.ToString()
public class SubscribeEnvelope {

  /**
   * Both getters return the stored references, which may be null.
   */
  @H7.b_2("m")
  @lombok.Getter()
  private List<Message> messages;

  @H7.b_2("t")
  @lombok.Getter()
  private SubscribeMetadata metadata;
}

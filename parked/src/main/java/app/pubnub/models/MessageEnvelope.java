/*
 * Record of an action, its payload, occupancy, timestamp and uuid, readable through Lombok
 * getters.
 */
package app.pubnub.models;

@lombok.Getter()
public class MessageEnvelope {

  private String action;
  private G7.p_2 data;
  private Integer occupancy;
  private Long timestamp;
  private String uuid;
}

/*
 * Holds fetched messages grouped by channel name, plus a paging record with start, end and max
 * values; Lombok supplies equality and toString.
 */
package app.pubnub.models;

import java.util.List;
import java.util.Map;

@lombok.EqualsAndHashCode()
@lombok.ToString()
public class FetchMessagesEnvelope {

  private Map<String, List<u9.b_2>> channels;
  private FetchMessagesEnvelope.FetchMessagesPage more;

  @lombok.EqualsAndHashCode()
  @lombok.ToString()
  public static class FetchMessagesPage {
    private Long start;
    private Long end;
    private Integer max;
  }
}

/*
 * Defines a field-less result type with a field-less builder; both toString methods return
 * constant text.
 */
package app.pubnub.push;

public class PNPushAddChannelResult {

    public static class PNPushAddChannelResultBuilder {

        @Override
        public final String toString() {
            return "PNPushAddChannelResult.PNPushAddChannelResultBuilder()";
        }
    }

    @Override
    public final String toString() {
        return "PNPushAddChannelResult()";
    }

    /**
     * This no-argument constructor sets no state.
     */
    public PNPushAddChannelResult() {
    }
}

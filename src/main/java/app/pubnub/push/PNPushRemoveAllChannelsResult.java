/*
 * Defines a field-less result type and builder. Each toString returns a constant string naming its
 * class.
 */
package app.pubnub.push;

public class PNPushRemoveAllChannelsResult {

    public static class PNPushRemoveAllChannelsResultBuilder {

        @Override
        public final String toString() {
            return "PNPushRemoveAllChannelsResult.PNPushRemoveAllChannelsResultBuilder()";
        }
    }

    @Override
    public final String toString() {
        return "PNPushRemoveAllChannelsResult()";
    }

    /**
     * This no-argument constructor sets no state.
     */
    public PNPushRemoveAllChannelsResult() {
    }
}

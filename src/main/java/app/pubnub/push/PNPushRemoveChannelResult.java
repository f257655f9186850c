/*
 * Defines a field-less result type with a matching builder; both toString methods return fixed
 * text.
 */
package app.pubnub.push;

public class PNPushRemoveChannelResult {

    public static class PNPushRemoveChannelResultBuilder {

        @Override
        public final String toString() {
            return "PNPushRemoveChannelResult.PNPushRemoveChannelResultBuilder()";
        }
    }

    @Override
    public final String toString() {
        return "PNPushRemoveChannelResult()";
    }

    /**
     * This no-argument constructor sets no state.
     */
    public PNPushRemoveChannelResult() {
    }
}

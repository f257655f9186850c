/*
 * Defines a result holding a list of channel names, plus a builder with its own channels list.
 * Both toString methods render the list through StringBuilderUtils.appendAndBuild between a fixed
 * prefix and a closing parenthesis.
 */
package app.pubnub.push;

import java.util.List;

import util.StringBuilderUtils;

public class PNPushListProvisionsResult {
    private List<String> channels;

    public static class PNPushListProvisionsResultBuilder {
        private List<String> channels;

        @Override
        public final String toString() {
            return StringBuilderUtils.appendAndBuild(new StringBuilder("PNPushListProvisionsResult.PNPushListProvisionsResultBuilder(channels="), this.channels, ")");
        }
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("PNPushListProvisionsResult(channels="), this.channels, ")");
    }

    /**
     * This constructor assigns nothing, so channels starts as null.
     */
    public PNPushListProvisionsResult() {
    }
}

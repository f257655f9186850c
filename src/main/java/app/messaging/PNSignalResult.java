/*
 * Subtype of MessageResult that adds no state. Its toString starts a builder with a
 * PNSignalResult(super= prefix and passes it to HashBuilder.appendAndBuild with the parent's text
 * and a closing parenthesis.
 */
package app.messaging;

import util.HashBuilder;

import com.google.gson.JsonElement;
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult;

public class PNSignalResult extends MessageResult {
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PNSignalResult(super=");
        return HashBuilder.appendAndBuild(super.toString(), ")", builder);
    }

    public PNSignalResult(BasePubSubResult operationResult, JsonElement message) {
        super(operationResult, message);
    }
}

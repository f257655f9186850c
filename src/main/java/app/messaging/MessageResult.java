/*
 * Pairs a publish/subscribe result with its JSON message payload. The base result goes to the
 * superclass constructor, and the payload is stored and returned as given.
 */
package app.messaging;

import com.google.gson.JsonElement;
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult;

public class MessageResult extends BasePubSubResult {
    private JsonElement message;

    public MessageResult(BasePubSubResult operationResult, JsonElement message) {
        super(operationResult);
        this.message = message;
    }

    public final JsonElement getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageResult(super=" + super.toString() + ", message=" + message + ")";
    }
}

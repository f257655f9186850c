package app.messaging;

import app.json.JsonElement;

/**
 * A message may be null; string concatenation then prints it as "null".
 */
public class MessageResult extends OperationResult {
    private JsonElement message;

    public MessageResult(OperationResult operationResult, JsonElement message) {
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

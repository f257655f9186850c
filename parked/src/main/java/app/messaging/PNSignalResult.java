package app.messaging;

import util.HashBuilder;

import app.json.JsonElement;

/**
 * Adds no fields; differs from PNMessageResult only by class and toString prefix.
 */
public class PNSignalResult extends MessageResult {
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PNSignalResult(super=");
        return HashBuilder.appendAndBuild(super.toString(), ")", builder);
    }

    public PNSignalResult(OperationResult operationResult, JsonElement message) {
        super(operationResult, message);
    }
}

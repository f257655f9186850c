package app.json;

/**
 * Signals that JSON could not be parsed. All three constructors pass their message and cause
 * straight to JsonException, so both are kept exactly as given.
 */
public final class JsonParseException extends JsonException {

  /**
   * Creates exception with the specified message. If the exception was caused by another exception,
   * information about the original exception is not lost as this exception records the
   * {@linkplain #getCause() cause}.
   *
   * @param msg the detail message for this exception.
   */
  public JsonParseException(String msg) {
    super(msg);
  }

  /**
   * Creates exception with the specified message and cause.
   *
   * @param msg the detail message for this exception.
   * @param cause the root exception that caused this exception to be thrown.
   */
  public JsonParseException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Creates exception with the specified cause. Information about the original exception is not
   * lost as this exception records the {@linkplain #getCause() cause}.
   *
   * @param cause root exception that caused this exception to be thrown.
   */
  public JsonParseException(Throwable cause) {
    super(cause);
  }
}

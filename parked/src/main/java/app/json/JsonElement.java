package app.json;

import adapters.BuiltInAdapters;

import writer.JsonTextWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Base of the JSON tree. Scalar getters throw by default, so each subclass supports only the
 * conversions it overrides.
 */
public abstract class JsonElement {

  @Deprecated
  public JsonElement() {}

  /**
   * Returns this element as a boolean.
   *
   * @throws UnsupportedOperationException unless a subclass supports it.
   */
  public boolean getAsBoolean() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * convenience method to get this element as a {@link JsonArray}.
   *
   * @return get this element as a {@link JsonArray}.
   * @throws IllegalStateException if the element is not a {@link JsonArray}.
   */
  public final JsonArray getAsJsonArray() {
    if (this instanceof JsonArray) {
      return (JsonArray) this;
    }
    throw new IllegalStateException("Not a JSON Array: " + this);
  }

  /**
   * convenience method to get this element as a {@link JsonObject}.
   *
   * @return get this element as a {@link JsonObject}.
   * @throws IllegalStateException if the element is not a {@link JsonObject}.
   */
  public final JsonObject getAsJsonObject() {
    if (this instanceof JsonObject) {
      return (JsonObject) this;
    }
    throw new IllegalStateException("Not a JSON Object: " + this);
  }

  /**
   * convenience method to get this element as a long.
   *
   * @return get this element as a long.
   * @throws UnsupportedOperationException unless a subclass supports it.
   */
  public long getAsLong() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * convenience method to get this element as a {@link String}.
   *
   * @return get this element as a {@link String}.
   * @throws UnsupportedOperationException unless a subclass supports it.
   */
  public String getAsString() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * Writes through the built-in element adapter in lenient mode. A StringWriter performs no real
   * I/O, so an IOException is treated as impossible and rethrown as AssertionError.
   */
  @Override
  public final String toString() {
    try {
      StringWriter stringWriter = new StringWriter();
      JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);
      jsonWriter.setLeniency(Leniency.LENIENT);
      BuiltInAdapters.ElementAdapter.write(jsonWriter, this);
      return stringWriter.toString();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}

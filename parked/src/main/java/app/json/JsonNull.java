package app.json;

/**
 * A class representing a {@code null} {@link JsonElement}.
 */
public final class JsonNull extends JsonElement {

  /**
   * A singleton Java null wrapped inside a JsonNull object.
   */
  public static final JsonNull INSTANCE = new JsonNull();

  /**
   * @deprecated Use {@link #INSTANCE} instead.
   */
  @Deprecated
  public JsonNull() {}

  /**
   * Any JsonNull equals any other, so instances from the deprecated constructor match INSTANCE.
   * The hash is constant to agree with that.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof JsonNull;
  }

  @Override
  public final int hashCode() {
    return JsonNull.class.hashCode();
  }
}

package app.json;

import java.util.ArrayList;
import java.util.Iterator;

/** A class representing an array type in JSON. */
public final class JsonArray extends JsonElement implements Iterable<JsonElement>{

  /**
   * Elements keep insertion order. Equality and hash code depend only on this list.
   */
  public final ArrayList<JsonElement> elements = new ArrayList<JsonElement>();

  @Override
  public final boolean equals(Object o) {
    return (o == this) || (o instanceof JsonArray && ((JsonArray) o).elements.equals(elements));
  }

  @Override
  public final int hashCode() {
    return elements.hashCode();
  }

  /**
   * Returns the boolean value of the single element of this array.
   *
   */
  @Override
  public final boolean getAsBoolean() {
    return getSingleElement().getAsBoolean();
  }

  @Override
  public final Iterator<JsonElement> iterator() {
    return elements.iterator();
  }

  /**
   * Returns the long value of the single element of this array.
   *
   */
  @Override
  public final long getAsLong() {
    return getSingleElement().getAsLong();
  }

  /**
   * Returns the string value of the single element of this array.
   *
   */
  @Override
  public final String getAsString() {
    return getSingleElement().getAsString();
  }

  /**
   * The scalar getters delegate here. An array of size 0, or of size 2 or more, throws
   * IllegalStateException.
   */
  public final JsonElement getSingleElement() {
    int size = elements.size();
    if (size != 1) {
      throw new IllegalStateException("Array must have size 1, but has size " + size);
    }
    return elements.get(0);
  }
}

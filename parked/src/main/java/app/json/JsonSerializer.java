/*
 * Callback contract that turns a value of type T into a JsonElement tree.
 */
package app.json;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
  
  public JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);
}

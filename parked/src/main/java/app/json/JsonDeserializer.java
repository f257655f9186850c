/*
 * Callback contract that turns a JsonElement tree into a value of type T.
 */
package app.json;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
  
  public T deserialize(JsonElement json, Type typeOfT, DeserializationContext context);
}

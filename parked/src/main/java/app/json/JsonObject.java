package app.json;

import support.OrderedMap;

public final class JsonObject extends JsonElement {
  /**
   * The false flag is passed to OrderedMap as is. Equality and hash code depend only on these
   * members.
   */
  public final OrderedMap<String, JsonElement> members =
      new OrderedMap<String, JsonElement>(false);

  @Override
  public final boolean equals(Object o) {
    return (o == this) || (o instanceof JsonObject && ((JsonObject)o).members.equals(members));
  }

  @Override
  public final int hashCode() {
    return members.hashCode();
  }

  /**
   * Returns the specified member from this object.
   *
   * @param memberName name of the member to retrieve.
   * @return the specified member from this object.
   */
  public final JsonElement get(String memberName) {
    return members.get(memberName);
  }

  /**
   * Adds a member, which is a name-value pair, to self. The name must be a String, but the value
   * can be an arbitrary JsonElement, thereby allowing you to build a full tree of JsonElements
   * rooted at this node.
   *
   * @param property name of the member.
   * @param value the member object.
   */
  public final void add(String property, JsonElement value) {
    // A null value is stored as JsonNull.INSTANCE, so a member added with null reads back as
    // JsonNull rather than null.
    if (value == null) {
      value = JsonNull.INSTANCE;
    }
    members.put(property, value);
  }
}

/*
 * Holds a fixed two-entry array of attribute resource ids, filled once when the class loads.
 */
package app.di;

public final class StyleableIds {
  // Attribute resource ids
  public static final int[] attrIds;

  static {
    attrIds = new int[]{2130969096, 2130969718};
  }

}

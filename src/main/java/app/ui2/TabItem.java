/*
 * Tab entry with a non-null title and a key of caller-chosen type.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

public interface TabItem<Key> {
    @NotNull
    String getTitle();

    Key getKey();
}

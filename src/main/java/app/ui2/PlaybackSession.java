/*
 * Exposes the current video item and a nullable selected id that callers may read or replace.
 */
package app.ui2;

import app.contentful.VideoItem;

import org.jetbrains.annotations.NotNull;

public interface PlaybackSession {
    @NotNull
    VideoItem getState();

    Long getSelectedId();

    void setSelectedId(Long value);
}

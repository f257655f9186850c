/*
 * A diffable live-list row that exposes its state builder, id and subtitle, and accepts track
 * changes and selection updates (one selected index plus a list).
 */
package app.live;

import java.util.List;

import app.live2.AthleteEvent;

import app.ui2.DiffItem;

import org.jetbrains.annotations.NotNull;

public interface LiveItem extends DiffItem<LiveItem> {
    @NotNull
    LiveItemState.LiveItemStateBuilder getState();
    @NotNull
    String getItemId();
    @NotNull
    String getSubtitle();
    void onTrackChanged(@NotNull AthleteEvent athleteTrack);
    void updateSelection(int selectedIndex, @NotNull List<Integer> selectedIndices);
}

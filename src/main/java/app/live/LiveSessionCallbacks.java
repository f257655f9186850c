/*
 * Callbacks for a live session: whether and how to label an ElnoLor, resolving an AthleteEvent
 * from competition state and a string, and start and end hooks.
 */
package app.live;

import app.live2.AthleteEvent;
import app.live2.CompetitionState;
import app.live2.ElnoLor;

import org.jetbrains.annotations.NotNull;

public interface LiveSessionCallbacks {
    boolean canHandle(@NotNull ElnoLor elnoLor);
    @NotNull
    String getLabel(@NotNull ElnoLor elnoLor);
    AthleteEvent resolve(@NotNull CompetitionState competitionState, @NotNull String str);
    void onSessionStart();
    void onSessionEnd();
}

/*
 * Injects dependencies into a LiveFragment; BaseLiveFragment calls it on first attach.
 */
package app.live;

import com.belvolin.app.feature.live.LiveFragment;

public interface LiveFragmentInjector {
    void injectFragment(LiveFragment liveFragment);
}

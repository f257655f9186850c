/*
 * Single inject method that the Hilt component is cast to for LiveSettingsFragment.
 */
package app.feature.choices;

import com.belvolin.app.feature.live.settings.LiveSettingsFragment;

public interface SettingsFragmentInjector {
    void inject(LiveSettingsFragment fragment);
}

/*
 * Single inject method that the Hilt component is cast to for LiveAddAthletesFragment.
 */
package app.feature.choices;

import com.belvolin.app.feature.live.settings.LiveAddAthletesFragment;

public interface AddAthletesFragmentInjector {
    void inject(LiveAddAthletesFragment fragment);
}

package race;

import com.belvolin.app.feature.race.RaceFragment;

/**
 * Implemented by the component that BaseRaceFragment.generatedComponent() returns. The fragment
 * calls it at most once per instance.
 */
public interface RaceFragmentInjector {
	void injectRaceFragment(RaceFragment raceFragment);
}

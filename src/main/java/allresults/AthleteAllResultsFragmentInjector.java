package allresults;

import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment;

/**
 * Implemented by the component that the screen's Hilt-style base returns from
 * generatedComponent(). The screen calls it at most once per instance.
 */
public interface AthleteAllResultsFragmentInjector {
	void injectAthleteAllResultsFragment(AthleteAllResultsFragment fragment);
}

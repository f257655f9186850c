package athleteprofile;

import com.belvolin.app.feature.athleteProfile.AthleteProfileFragment;

/**
 * Implemented by the component that the screen's Hilt-style base returns from
 * generatedComponent(). The screen calls it at most once per instance.
 */
public interface AthleteProfileFragmentInjector {
	void injectAthleteProfileFragment(AthleteProfileFragment fragment);
}

package athletebase;

import app.athlete2.AthleteBaseFragment;

/**
 * Implemented by the component that the screen's Hilt-style base returns from
 * generatedComponent(). The screen calls it at most once per instance.
 */
public interface AthleteBaseFragmentInjector {
	void injectViewHolder(AthleteBaseFragment fragment);
}

package followedathletes;

import com.belvolin.app.feature.more.favorites.FollowedAthletesFragment;

/**
 * Implemented by the component that BaseFavoritesFragment.generatedComponent() returns. The fragment calls it at most
 * once per instance.
 */
public interface FollowedAthletesFragmentInjector {
	void injectFollowedAthletesFragment(FollowedAthletesFragment fragment);
}

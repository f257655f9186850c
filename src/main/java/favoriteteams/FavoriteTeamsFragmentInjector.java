package favoriteteams;

import com.belvolin.app.feature.more.favorites.team.FavoriteTeamsFragment;

/**
 * Implemented by the component that BaseInjectedFragment.generatedComponent() returns. The fragment calls it at most
 * once per instance.
 */
public interface FavoriteTeamsFragmentInjector {
	void injectFavoriteTeamsFragment(FavoriteTeamsFragment fragment);
}

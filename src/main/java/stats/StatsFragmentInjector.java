package stats;

import com.belvolin.app.feature.stats.StatsFragment;

/**
 * Implemented by the component that StatsBaseFragment.generatedComponent() returns. The fragment
 * calls it at most once per instance.
 */
public interface StatsFragmentInjector {
	void injectStatsFragment(StatsFragment statsFragment);
}

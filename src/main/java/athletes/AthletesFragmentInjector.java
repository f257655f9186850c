package athletes;

import com.belvolin.app.feature.athletes.AthletesFragment;

/**
 * Implemented by the component that AthletesBaseFragment.generatedComponent() returns. The
 * fragment calls it at most once per instance.
 */
public interface AthletesFragmentInjector {
	void injectAthletesFragment(AthletesFragment athletesFragment);
}

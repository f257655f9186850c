package venues;

import com.belvolin.app.feature.more.venues.VenuesFragment;

/**
 * Implemented by the component that BaseVenuesFragment.generatedComponent() returns. The fragment calls it at most
 * once per instance.
 */
public interface VenuesFragmentInjector {
	void injectVenuesFragment(VenuesFragment fragment);
}

package eventupdates;

import com.belvolin.app.feature.more.eventupdates.EventUpdatesFragment;

/**
 * Implemented by the component that LayoutFragment.generatedComponent() returns. The fragment calls it at most
 * once per instance.
 */
public interface EventUpdatesFragmentInjector {
	void injectEventUpdatesFragment(EventUpdatesFragment fragment);
}

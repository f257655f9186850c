/*
 * Injection entry point that fills MoreFragment's dependencies from its component.
 */
package more;

import com.belvolin.app.feature.more.MoreFragment;

public interface MoreFragmentInjector {
	void injectMoreFragment(MoreFragment moreFragment);
}

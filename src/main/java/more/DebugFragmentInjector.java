/*
 * Injection entry point that fills DebugFragment's dependencies from its component.
 */
package more;

import com.belvolin.app.feature.more.DebugFragment;

public interface DebugFragmentInjector {
	void injectDebugFragment(DebugFragment debugFragment);
}

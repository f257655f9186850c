/*
 * Type the Hilt component is cast to so it can inject a ConfirmAccountFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.ConfirmAccountFragment;

public interface ConfirmAccountFragmentInjector {
	void injectConfirmAccount(ConfirmAccountFragment fragment);
}

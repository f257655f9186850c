/*
 * Type the Hilt component is cast to so it can inject a RegisterAccountFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.RegisterAccountFragment;

public interface RegisterAccountFragmentInjector {
	void injectRegisterAccount(RegisterAccountFragment fragment);
}

/*
 * Type the Hilt component is cast to so it can inject a MoreSignInFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.MoreSignInFragment;

public interface MoreSignInFragmentInjector {
	void injectMoreSignIn(MoreSignInFragment fragment);
}

/*
 * Type the Hilt component is cast to so it can inject a LoginFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.LoginFragment;

public interface LoginFragmentInjector {
	void injectLogin(LoginFragment fragment);
}

/*
 * Type the Hilt component is cast to so it can inject a LoginConfirmFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.LoginConfirmFragment;

public interface LoginConfirmFragmentInjector {
	void injectLoginConfirm(LoginConfirmFragment fragment);
}

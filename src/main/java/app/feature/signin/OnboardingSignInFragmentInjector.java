/*
 * Type the Hilt component is cast to so it can inject an OnboardingSignInFragment.
 */
package app.feature.signin;

import com.belvolin.app.feature.signin.OnboardingSignInFragment;

public interface OnboardingSignInFragmentInjector {
	void injectOnboardingSignIn(OnboardingSignInFragment fragment);
}

/*
 * Reacts to each AuthState emission by swapping which button groups are shown. Signed-in users see
 * the two secondary buttons instead of the six primary ones. Signed-out users see the primary
 * ones, plus the bookings view only when the SignInFragment reports the account ready. onChanged
 * lets it act as a LiveData observer and invoke as a Kotlin one-argument function, both running
 * the same logic.
 */
package app.feature.signin;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui3.ButtonGridBinding;

import com.belvolin.app.data.aws.AuthState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonVisibilityUpdater implements Function1, androidx.lifecycle.Observer<AuthState> {
	public final AppCompatButton[] primaryButtons;
	public final AppCompatButton[] secondaryButtons;
	public final ButtonGridBinding binding;
	public final SignInFragment validator;

	public ButtonVisibilityUpdater(AppCompatButton[] primaryButtons, AppCompatButton[] secondaryButtons, ButtonGridBinding binding, SignInFragment validator) {
		this.primaryButtons = primaryButtons;
		this.secondaryButtons = secondaryButtons;
		this.binding = binding;
		this.validator = validator;
	}

	@Override
	public final void onChanged(AuthState authState) { invoke(authState); }

	@Override
	public final Object invoke(Object p1) {
		AuthState authState = (AuthState)p1;
		boolean signedIn;
		int index;
		int visibility;
		if(authState.authenticated) {
			signedIn = true;
		} else {
			signedIn = false;
		}
		AppCompatButton[] primary = this.primaryButtons;
		AppCompatButton[] secondary = this.secondaryButtons;
		if(signedIn) {
			// Only the first six primary and first two secondary entries are touched, so the
			// arrays must hold at least that many.
			for(index = 0; index < 6; ++index) {
				primary[index].setVisibility(View.GONE);
			}

			for(index = 0; index < 2; ++index) {
				secondary[index].setVisibility(View.VISIBLE);
			}
		} else {
			for(index = 0; index < 6; ++index) {
				primary[index].setVisibility(View.VISIBLE);
			}

			for(index = 0; index < 2; ++index) {
				secondary[index].setVisibility(View.GONE);
			}

			// Bookings is only updated on the signed-out path; a signed-in emission leaves its
			// visibility as it was.
			if(this.validator.isAccountReady()) {
				visibility = View.VISIBLE;
			} else {
				visibility = View.GONE;
			}

			this.binding.bookings.setVisibility(visibility);
		}

		return Unit.INSTANCE;
	}
}

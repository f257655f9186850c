/*
 * Kotlin function bound to a LoginViewModel; invoking it disables submit and returns Unit.
 */
package app.feature.signin;

import app.reference.BoundReference;

import com.belvolin.app.feature.signin.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginDismissAction extends BoundReference implements Function0 {
	@Override
	public final Object invoke() {
		// Throws ClassCastException if the receiver is not a LoginViewModel.
		LoginViewModel viewModel = (LoginViewModel)super.receiver;
		viewModel.updateSubmitEnabled(false);
		return Unit.INSTANCE;
	}

	public LoginDismissAction(Class ownerClass, Object receiver) {
		super(ownerClass, receiver);
	}
}

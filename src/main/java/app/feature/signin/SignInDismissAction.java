/*
 * One Kotlin function type covering two kinds of bound view model. Variant 0 treats the receiver
 * as a LoginViewModel and any other value as a SignUpViewModel; either way invoke turns submit off
 * and returns Unit.
 */
package app.feature.signin;

import app.reference.BoundReference;

import com.belvolin.app.feature.signin.LoginViewModel;
import com.belvolin.app.feature.signin.SignUpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInDismissAction extends BoundReference implements Function0 {
	public final int variant;

	/**
	 * Takes receiver before ownerClass, the reverse of BoundReference's order, and swaps them back
	 * when calling super.
	 */
	public SignInDismissAction(Object receiver, Class ownerClass, int variant) {
		super(ownerClass, receiver);
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (variant) {
			case 0:
				LoginViewModel loginViewModel = (LoginViewModel)super.receiver;
				loginViewModel.updateSubmitEnabled(false);
				return Unit.INSTANCE;
			// A receiver that does not match the variant makes the cast throw ClassCastException.
			default:
				SignUpViewModel signUpViewModel = (SignUpViewModel)super.receiver;
				signUpViewModel.updateSubmitEnabled(false);
				return Unit.INSTANCE;
		}
	}
}

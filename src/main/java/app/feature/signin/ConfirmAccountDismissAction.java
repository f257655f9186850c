/*
 * Bound callback that casts its receiver to SignUpViewModel and disables submit each time it is
 * invoked.
 */
package app.feature.signin;

import app.reference.BoundReference;

import com.belvolin.app.feature.signin.SignUpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAccountDismissAction extends BoundReference implements Function0 {
	@Override
	public final Object invoke() {
		SignUpViewModel viewModel = (SignUpViewModel)super.receiver;
		viewModel.updateSubmitEnabled(false);
		return Unit.INSTANCE;
	}

	/**
	 * ownerClass and receiver go to BoundReference in that order; the receiver is what invoke
	 * later casts.
	 */
	public ConfirmAccountDismissAction(Class ownerClass, Object receiver) {
		super(ownerClass, receiver);
	}
}

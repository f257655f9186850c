package app.reference;

/**
 * Base of the sign-in screens' bound function references (such as {@code viewModel::updateSubmitEnabled}):
 * keeps the class that declares the function and the receiver the call goes to.
 */
public abstract class BoundReference {
	public final Class ownerClass;
	public final Object receiver;

	public BoundReference(Class ownerClass, Object receiver) {
		this.ownerClass = ownerClass;
		this.receiver = receiver;
	}
}

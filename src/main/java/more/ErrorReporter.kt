package more

import com.belvolin.app.R
import app.state.WrappedError
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Posts a sign-in error to the error state of the bound [MoreViewModel].
 */
class ErrorReporter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable) -> Any? {

    /**
     * receiver must be the MoreViewModel. Every error gets the same sign_in_unexpected message,
     * whatever its type.
     */
    override fun invoke(error: Throwable) {
        (receiver as MoreViewModel).errorState.setValue(WrappedError(error, R.string.sign_in_unexpected))
    }
}

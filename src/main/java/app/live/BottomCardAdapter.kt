/*
 * Adapts a one-argument call to one of two bound receivers, chosen by kind. Kind 0 sets a
 * LiveBottomCard's title from a CharSequence. Any other kind wraps a Throwable in a WrappedError
 * carrying the short copy error string and posts it to a MoreViewModel's errorState.
 */
package app.live

import app.state.WrappedError
import com.belvolin.app.R
import com.belvolin.app.feature.live.LiveBottomCard
import more.MoreViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Function reference wrapper; [kind] selects the referenced function. */
class BottomCardAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null argument fails here, before the casts; a receiver or argument of the
                // wrong type fails with ClassCastException instead.
                Intrinsics.checkNotNullParameter(p, "p0")
                (receiver as LiveBottomCard).setTitleText(p as CharSequence)
                Unit
            }
            else -> {
                Intrinsics.checkNotNullParameter(p, "p0")
                (receiver as MoreViewModel).errorState.value = WrappedError(p as Throwable, R.string.more_copy_short_error)
                Unit
            }
        }
    }
}

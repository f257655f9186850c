/*
 * Adapts a one-argument call to one of two bound receivers, chosen by kind. Kind 0 forwards a set
 * of ids to FollowTracker.onFollowChanged. Any other kind closes a SendChannel with the argument
 * as its cause, and that branch accepts null.
 */
package app.live

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Function reference wrapper; [kind] selects the referenced function. */
class FollowFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                Intrinsics.checkNotNullParameter(p, "p0")
                // The cast to Set<String> is unchecked, so the element types are not verified at
                // this point.
                FollowTracker.onFollowChanged(receiver as FollowTracker, p as Set<String>)
                Unit
            }
            else -> {
                (receiver as kotlinx.coroutines.channels.SendChannel<*>).close(p as Throwable?)
                Unit
            }
        }
    }
}

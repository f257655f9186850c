/*
 * Wraps FollowTracker.onFollowChanged as a one-argument function bound to a FollowTracker
 * receiver. It rejects a null set before the unchecked cast and returns Unit.
 */
package app.live

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Function reference wrapper which invokes [FollowTracker.onFollowChanged]. */
class FollowSetFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        Intrinsics.checkNotNullParameter(p, "p0")
        FollowTracker.onFollowChanged(receiver as FollowTracker, p as Set<String>)
        return Unit
    }
}

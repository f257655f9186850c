/*
 * Wraps a delegate so it is resumed at most once and tells the suspending side whether a result
 * arrived first. The one volatile result field changes only by compare-and-set. A result stored
 * while UNDECIDED is handed back by getOrThrow. If getOrThrow moves the field to
 * COROUTINE_SUSPENDED first, a later resumeWith sets RESUMED and forwards the result to the
 * delegate.
 */
package coroutine

import V9.l_2
import app.intrinsics.a_2
import app.coroutines.d_2
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeContinuation<T>(
    @JvmField val delegate: Continuation<T>,
) : Continuation<T>, d_2 {

    @Volatile
    private var result: Any = a_2.UNDECIDED

    fun getOrThrow(): Any {
        var result = this.result
        if (result === a_2.UNDECIDED) {
            // Winning this swap means no result is in yet, so the caller suspends. Losing it means
            // resumeWith got there first, so the field is read again.
            if (resultUpdater.compareAndSet(this, a_2.UNDECIDED, a_2.COROUTINE_SUSPENDED))
                return a_2.COROUTINE_SUSPENDED
            result = this.result
        }

        return when {
            result === a_2.RESUMED -> a_2.COROUTINE_SUSPENDED
            // An l_2.b_2 result is not returned; its e is thrown instead.
            result is l_2.b_2 -> throw result.e
            else -> result
        }
    }

    override fun b(): d_2? = delegate as? d_2

    /**
     * Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already given, so a
     * second call throws.
     */
    override fun resumeWith(result: Any) {
        while (true) {
            val currentResult = this.result
            when {
                currentResult === a_2.UNDECIDED -> {
                    if (resultUpdater.compareAndSet(this, a_2.UNDECIDED, result)) return
                }

                currentResult === a_2.COROUTINE_SUSPENDED -> {
                    if (resultUpdater.compareAndSet(this, a_2.COROUTINE_SUSPENDED, a_2.RESUMED)) {
                        delegate.resumeWith(result)
                        return
                    }
                }

                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    override val context: CoroutineContext
        get() = delegate.context

    override fun toString(): String = "SafeContinuation for $delegate"

    private companion object {
        @JvmField
        val resultUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }
}

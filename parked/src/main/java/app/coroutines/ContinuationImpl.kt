/*
 * Base for suspend-function state machines that keep a coroutine context and an intercepted
 * continuation; the context is fixed when the object is built, and releaseIntercepted hands any
 * interceptor wrapper back and then leaves CompletedContinuation in its place.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

abstract class ContinuationImpl : BaseContinuationImpl {

    val _context: CoroutineContext?

    constructor(
        completion: Continuation<Any?>?,
        context: CoroutineContext?
    ) : super(completion) {
        this._context = context
    }

    /**
     * Takes the context from completion; with a null completion the context stays null, and
     * reading context then throws through the !!.
     */
    constructor(
        completion: Continuation<Any?>?
    ) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    // Intercepted continuation
    @Transient
    var intercepted: Continuation<Any?>? = null

    // Hands the intercepted continuation back to its interceptor and marks this one as complete
    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released while the field is null or points to this continuation itself;
        // otherwise the !! throws if the context holds no ContinuationInterceptor.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}

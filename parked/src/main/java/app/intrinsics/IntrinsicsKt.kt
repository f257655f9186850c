package app.intrinsics

import app.coroutines.BaseContinuationImpl
import app.coroutines.ContinuationImpl
import app.coroutines.RestrictedContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Intercepts this continuation with [ContinuationInterceptor].
 *
 * The intercepted continuation is cached in the [ContinuationImpl], so later calls return the same one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // Only a ContinuationImpl can cache its result. Any other continuation is returned without
    // interception.
    val impl = this as? ContinuationImpl ?: return this
    // Without an interceptor the impl itself is cached, so the context lookup happens only once.
    val intercepted = impl.interceptedContinuation
        ?: (impl.context[ContinuationInterceptor]?.interceptContinuation(impl) ?: impl)
            .also { impl.interceptedContinuation = it }
    return intercepted as Continuation<T>
}

/**
 * Creates an unintercepted continuation that runs this suspending function with the given [receiver]
 * and resumes [completion] with its result.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    if (this is BaseContinuationImpl) {
        // A compiled lambda builds its own state machine, so no wrapper is needed.
        create(completion, receiver)
    } else {
        val context = completion.context
        // Wrap the given block into a continuation
        if (context === EmptyCoroutineContext) {
            // With an empty context there is nothing to carry, so the restricted base is used.
            object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            // The label advances before the block runs, so a resume after
                            // suspension reaches branch 1 instead of running the block again.
                            label = 1
                            // Rethrows an exception given to the first resume before the block
                            // starts.
                            result.getOrThrow()
                            // run the block, may return or suspend
                            (this@createUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow() // this is the result if the block had suspended
                        }
                        else -> {
                            // A third resume means the coroutine was resumed after completing.
                            error("This coroutine had already completed")
                        }
                    }
            }
        } else {
            // The same state machine as above, but it keeps the context for interception.
            object : ContinuationImpl(completion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            // run the block, may return or suspend
                            (this@createUnintercepted as Function2<R, Continuation<T>, Any?>)
                                .invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> {
                            error("This coroutine had already completed")
                        }
                    }
            }
        }
    }

/**
 * Runs this suspending function with the given [receiver] without interception, with [completion]
 * wrapped into a continuation of its own; returns the result or the suspension marker.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).runUninterceptedOrReturn(
    receiver: R,
    completion: Continuation<T>
): Any? {
    val context = completion.context
    // The wrapper type follows the context in the same way as createUnintercepted.
    val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        SimpleRestrictedContinuation(completion)
    } else {
        SimpleContinuation(completion, context)
    }
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrapped as Continuation<T>)
}

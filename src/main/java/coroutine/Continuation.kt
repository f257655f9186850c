/*
 * Minimal continuation contract: a context plus resumeWith, which takes an untyped result.
 */
package coroutine

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {

    fun resumeWith(result: Any)

    val context: CoroutineContext
}

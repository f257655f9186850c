/*
 * Fixes arity at 2 for lambdas built on g_2, and toString prints the reflective lambda form while
 * completion is null and defers to the parent's continuation text otherwise.
 */
package app.coroutines

import app.coroutines.g_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl2(completion: Continuation<Any?>?) :
    g_2(completion), FunctionBase<Any?> {
    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}

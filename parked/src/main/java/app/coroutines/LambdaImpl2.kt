/*
 * Lambda base over ContinuationImpl whose arity comes from the subclass constructor; toString
 * chooses the lambda or continuation form by whether completion is null.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(arity: Int, completion: Continuation<Any?>?) :
    ContinuationImpl(completion), FunctionBase<Any?> {
    final override val arity: Int = arity

    final override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else super.toString()
    }
}

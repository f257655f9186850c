/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow that function, so
 * two adapters around the same function count as the same observer.
 */
package app.ui2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter<T>(
    private val callback: Function1<T?, Unit>
): Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T?) = callback(value)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            callback == other.getFunctionDelegate()
    }

    override fun hashCode() = callback.hashCode()
}

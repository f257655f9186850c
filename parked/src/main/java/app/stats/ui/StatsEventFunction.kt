package app.stats.ui

import androidx.lifecycle.y_2
import app.error.ErrorEvent
import app.viewmodel.BaseViewModel
import com.belvolin.app.feature.stats.StatsFilterViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import ja.k_2

/**
 * Function reference whose target is picked by [kind].
 */
class StatsEventFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : k_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Unit>
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Unit =
    when(kind){
        0 -> {
            val draft = (y as StatsFilterViewModel).getOrCreateDraft()
            // p0 must be a Number, or the cast throws ClassCastException.
            draft.selectedIndex = (p0 as Number).toInt()
            draft.onSelectedIndexChanged()
            Unit
        }
        1 -> {
            (y as y_2<ErrorEvent>).j(p0 as ErrorEvent)
            Unit
        }
        else -> {
            // Every kind other than 0 and 1 lands here, so p0 must be a Throwable.
            val e = p0 as Throwable
            (y as BaseViewModel).errorEvent.j(ErrorEvent(e, 2132017473))
            Unit
        }
    }
}

/*
 * One function reference class serves three targets, picked by kind. With 0 it sets the draft
 * year, with 1 it posts an error event to live data, and with any other kind it wraps a Throwable
 * in an error event for the content cards view model.
 */
package app.stats.ui

import androidx.lifecycle.MutableLiveData
import app.state.WrappedError as ErrorEvent
import app.cards.ContentCardsViewModel
import com.belvolin.app.feature.stats.StatsViewModel as StatsFilterViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Unit =
    when(kind){
        0 -> {
            val draft = (boundReceiver as StatsFilterViewModel).getOrCreateDraft()
            // p0 must be a Number. toInt drops any fraction, so 2024.7 becomes 2024.
            draft.year = (p0 as Number).toInt()
            draft.refreshYearSelection()
            Unit
        }
        1 -> {
            (boundReceiver as MutableLiveData<ErrorEvent>).value = p0 as ErrorEvent
            Unit
        }
        else -> {
            // Every kind other than 0 or 1 lands here, negatives included, and p0 must then be a
            // Throwable or the cast throws.
            val e = p0 as Throwable
            (boundReceiver as ContentCardsViewModel).errors.value = ErrorEvent(e, 2132017473)
            Unit
        }
    }
}

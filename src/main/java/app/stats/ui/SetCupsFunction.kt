/*
 * Bound function reference that writes a cup id array into the stats view model's filter draft.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.StatsViewModel as StatsFilterViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class SetCupsFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Array<String>, Any?>
{
    override fun invoke(p0: Array<String>) : Unit
    {
        // The bound receiver must be the stats view model, or the cast throws ClassCastException.
        val draft = (boundReceiver as StatsFilterViewModel).getOrCreateDraft()
        draft.cupIds = p0
        // The refresh runs after cupIds is assigned, so it works on the new ids.
        draft.refreshCupSelection()
        return Unit
    }
}

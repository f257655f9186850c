/*
 * Bound function reference that writes a season id into the stats view model's filter draft.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.StatsViewModel as StatsFilterViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class SetSeasonFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Any?>
{
    override fun invoke(p0: String): Unit
    {
        // The bound receiver must be the stats view model, or the cast throws ClassCastException.
        val draft = (boundReceiver as StatsFilterViewModel).getOrCreateDraft()
        draft.seasonId = p0
        // The refresh runs after seasonId is assigned, so it works on the new season.
        draft.refreshFollowSelection()
        return Unit
    }
}

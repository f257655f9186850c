/*
 * Opens a link action dialog for a person and passes the unfollow callback, wrapped in a
 * TaskFunction0, along with it. requireContext throws IllegalStateException if the fragment is not
 * attached when this is invoked.
 */
package elnolor

import app.dialogs.LinkActionHelper
import app.data.season.PersonNames as Person
import com.belvolin.app.feature.live.athlete.ElnoLorFragment

/**
 * Handles an unfollow request for a [Person].
 */
class UnfollowConfirmer(val fragment: ElnoLorFragment) : (Person, () -> Any?) -> Unit {
    override fun invoke(person: Person, onUnfollow: () -> Any?) {
        val context = fragment.requireContext()
        LinkActionHelper.show(context, person, TaskFunction0(0, onUnfollow))
    }
}

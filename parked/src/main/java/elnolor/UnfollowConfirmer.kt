package elnolor

import dialogs.LinkActionHelper
import season.Person
import com.belvolin.app.feature.live.athlete.ElnoLorFragment

/**
 * Handles an unfollow request for a [Person].
 */
class UnfollowConfirmer(val fragment: ElnoLorFragment) : (Person, () -> Unit) -> Unit {
    /**
     * Asks for confirmation before unfollowing.
     */
    override fun invoke(person: Person, onUnfollow: () -> Unit) {
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        LinkActionHelper.showUnfollowDialog(context, person, TaskFunction0(0, onUnfollow))
    }
}

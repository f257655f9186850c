/*
 * Runs when the follow button is clicked and picks one of three paths from the view model's state.
 * A followed person goes to an unfollow confirmation. If push permission must be asked for first,
 * a prompt callback is used. Otherwise following is toggled directly.
 */
package elnolor

import android.view.View
import app.live.ObserverCallback
import com.belvolin.app.feature.live.athlete.ElnoLorFragment

class FollowToggleAction(
    val fragment: ElnoLorFragment,
    val view: View,
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        val unfollowRequest = UnfollowConfirmer(fragment)
        val followNotPossible = ObserverCallback(fragment, 1, view)
        // isFollowing must hold a value, or the !! throws.
        if (vm.isFollowing.value!!) {
            unfollowRequest.invoke(vm.person, DeferredAction(0, vm))
        } else if (vm.sharedRepository.shouldPromptForPush()) {
            followNotPossible.invoke(ActionRunner(0, vm))
        } else {
            vm.toggleFollowing()
        }
    }
}

/*
 * Handles clicks from several screens in one listener. kind picks the branch, and target and model
 * must be of the types that branch casts them to. The branches cover toggling a follow in the
 * athlete list, stepping a spinner forward, opening feedback, following from a summary row and
 * starting sign-in.
 */
package app.feature.choices

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import app.data.season.AthleteSummaryItem
import app.dialogs.LinkActionHelper
import app.dialogs.PopupMenuHelper
import app.favorites.adapter.FollowedAthleteViewHolder
import app.feature.signin.SignInFragment
import app.ui2.UrlLauncher
import app.ui3.ButtonGridBinding
import app.ui3.EmptyRootBinding
import com.belvolin.app.feature.more.FeedbackFragment
import kotlinx.coroutines.launch
import more.MoreScreenCallback

/** Click listener shared by several screens; [kind] selects which action runs. */
class ClickListener(
    private val target: Any,
    private val kind: Int,
    private val model: Any,
) : View.OnClickListener {
    /**
     * Shortcut for kind 1, the spinner step, with the holder as the target.
     */
    constructor(model: ListItem2, owner: SpinnerViewHolder) : this(owner, 1, model)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as AthleteViewHolder2).toggleFollowHandler.invoke(model as ListItem2)
            }
            1 -> {
                val item = model as SpinnerItem
                // The selection steps forward by one and stops at the last choice. With three
                // choices and selectedIndex 2, the next index is 3, so the selection stays, but
                // the buttons are still refreshed.
                val index = item.selectedIndex + 1
                if (index < item.choices.size) {
                    item.select(index)
                }
                (target as SpinnerViewHolder).updateButtons(item)
            }
            2 -> {
                val fragment = target as FeedbackFragment
                val context = fragment.requireContext()
                UrlLauncher.openUrlSafely(
                    context,
                    "https://api.app.example/content/feedback",
                    MoreScreenCallback(fragment, 0, model as EmptyRootBinding)
                )
            }
            3 -> {
                val athlete = target as AthleteSummaryItem
                // A null followed value counts as not followed.
                val followed = athlete.followed.value == true
                val holder = model as FollowedAthleteViewHolder
                // A followed athlete toggles only inside the LinkActionHelper callback. A
                // signed-in user who does not follow yet toggles inside the PopupMenuHelper
                // callback, and anyone else toggles at once. Each path stores the result of
                // toggleAthlete in followed.
                if (followed) {
                    val context = holder.itemView.context
                    LinkActionHelper.show(context, athlete) { athlete.followed.value = holder.sharedRepository.toggleAthlete(athlete.ibuId) }
                } else if (holder.sharedRepository.amplifyIntegration.authStateLiveData.value?.isAuthenticated == true) {
                    val context = holder.itemView.context
                    PopupMenuHelper.show(context, holder.itemView) { athlete.followed.value = holder.sharedRepository.toggleAthlete(athlete.ibuId) }
                } else {
                    athlete.followed.value = holder.sharedRepository.toggleAthlete(athlete.ibuId)
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here and starts sign-in.
                val binding = model as ButtonGridBinding
                val fragment = target as SignInFragment
                val buttons = arrayOf<AppCompatButton>(
                    binding.appleButton,
                    binding.facebookButton,
                )
                // Both buttons are disabled before the coroutine starts, so neither can be clicked
                // again while onButtonsClicked runs; nothing here enables them again.
                for (button in buttons) {
                    button.isEnabled = false
                }
                // The coroutine is tied to the view lifecycle, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.onButtonsClicked(binding)
                }
            }
        }
    }
}

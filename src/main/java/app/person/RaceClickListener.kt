/*
 * Dispatches one View.OnClickListener over several unrelated actions chosen by mode, casting first
 * and second to the types each action expects; a type mismatch throws ClassCastException at click
 * time.
 */
package app.person

import android.content.Context
import android.view.View
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import app.cards.EventCardModel
import app.cards.RaceCardViewHolder
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.amplifyframework.devmenu.DeveloperMenu
import com.belvolin.app.data.live.LiveCurrent
import com.belvolin.app.feature.race.LiveNowItem
import com.belvolin.app.feature.race.RaceItem
import app.dialogs.LinkActionHelper
import app.dialogs.PopupMenuHelper
import app.data.season.EventCompetition
import androidx.navigation.Navigation
import app.core.navigateSafely
import app.ui2.UrlLauncher

/**
 * Click listener shared by several views; [mode] selects the action and
 * [first] and [second] carry the objects that action works on.
 */
class RaceClickListener(
    val first: Any?,
    val mode: Int,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Navigate from the live-now item to the live fragment.
                val competition = first as EventCompetition
                val liveNowItem = second as LiveNowItem
                // Only the live entry and the organizer ID are filled in; the event and race IDs
                // are passed as null.
                val direction = ActionRaceFragmentToLiveFragment(
                    liveCurrent = LiveCurrent(competition),
                    eventId = null,
                    raceId = null,
                    organizerId = liveNowItem.organizerId.value as String?
                )
                // navigateSafely receives this direction's actionId and arguments Bundle, with the
                // controller found from the clicked view.
                Navigation.findNavController(view).navigateSafely(direction)
            }
            1 -> {
                // Follow / unfollow the given person item.
                val repository = first as RaceItemViewHolder
                val item = second as RaceItem
                val personItem = item as PersonItem
                // All three paths end in toggleAthlete. A followed athlete goes through
                // LinkActionHelper, and an unfollowed one goes through PopupMenuHelper when
                // shouldPromptForPush is true; otherwise the toggle runs at once. In the first two
                // cases the toggle is the callback handed to the helper, so it runs only if that
                // helper invokes it.
                if (repository.sharedRepository.isAthleteFollowed(personItem.row.ibuId)) {
                    LinkActionHelper.show(
                        repository.context, personItem.row
                    ) { repository.sharedRepository.toggleAthlete(personItem.row.ibuId) }
                } else if (repository.sharedRepository.shouldPromptForPush()) {
                    PopupMenuHelper.show(
                        repository.context, repository.itemView
                    ) { repository.sharedRepository.toggleAthlete(personItem.row.ibuId) }
                } else {
                    repository.sharedRepository.toggleAthlete(personItem.row.ibuId)
                }
            }
            2 -> {
                // The dev menu's copy-issue button (the library's own handler is private): copies
                // the issue body to the clipboard once the description is long enough.
                val fragment = first as DevMenuFileIssueFragment
                val context = second as Context
                val description = fragment.requireView().findViewById<android.widget.EditText>(com.amplifyframework.core.R.id.issue_description)
                // At least 20 characters are needed: 19 puts the error on the field, while 20
                // builds the issue body and copies it.
                if (description.text.length < 20) description.error = "Issue description must be at least 20 characters." else {
                    DeveloperMenu.singletonInstance(context).let { it.copyToClipboard(it.createIssueBody(description.text.toString(), false)) }
                    android.widget.Toast.makeText(context, "Copied issue body to clipboard.", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Open the card's external link.
                val contentItem = first as EventCardModel
                val holder = second as RaceCardViewHolder
                // Any mode other than 0, 1 or 2 reaches this branch; nothing is opened when link
                // returns null for the holder's lowerCaseLabel.
                contentItem.card.link(holder.lowerCaseLabel)?.let { url ->
                    UrlLauncher.openUrlSafely(holder.context, url, contentItem.errorHandler)
                }
            }
        }
    }
}

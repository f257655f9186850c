package app.person

import android.content.Context
import android.view.View
import athletes.PersonItem
import app.cards.ContentCardItem
import cards.ContentCardViewHolder
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.belvolin.app.data.live.LiveCurrent
import com.belvolin.app.feature.race.LiveNowItem
import com.belvolin.app.feature.race.RaceItem
import dialogs.LinkActionHelper
import dialogs.PopupMenuHelper
import app.data.season.EventCompetition
import nav.Navigation
import app.core.NavigationExtensionsKt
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

    /**
     * Any mode other than 0, 1 or 2 falls into the content-card branch, so first and second must
     * then have that branch's types.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Navigate from the live-now item to the live fragment.
                val competition = first as EventCompetition
                val liveNowItem = second as LiveNowItem
                // Only organizerId is taken from the item; eventId and raceId are passed as null.
                val direction = ActionRaceFragmentToLiveFragment(
                    liveCurrent = LiveCurrent(competition),
                    eventId = null,
                    raceId = null,
                    organizerId = liveNowItem.organizerId.value as String?
                )
                NavigationExtensionsKt.navigateSafely(Navigation.findNavController(view), direction)
            }
            1 -> {
                // Follow / unfollow the given person item.
                val repository = first as RaceItemHolderPlaceholder
                val item = second as RaceItem
                val personItem = item as PersonItem
                // An athlete who is already followed gets the link-action dialog instead of an
                // immediate toggle.
                if (repository.sharedRepository.isAthleteFollowed(personItem.athlete.id)) {
                    LinkActionHelper.show(
                        repository.context, personItem.athlete,
                        RaceClickAction(repository, 0, item)
                    )
                } else if (repository.sharedRepository.shouldPromptForPush()) {
                    PopupMenuHelper.show(
                        repository.context, repository.itemView,
                        FollowAction(repository, item)
                    )
                } else {
                    repository.sharedRepository.toggleAthlete(personItem.athlete.id)
                }
            }
            2 -> {
                // Forward the click to the dev menu's file-issue screen.
                val fragment = first as DevMenuFileIssueFragment
                val context = second as Context
                DevMenuFileIssueFragment.c(fragment, context, view)
            }
            else -> {
                // Open the card's external link.
                val contentItem = first as ContentCardItem
                val holder = second as ContentCardViewHolder
                // If there is no URL for the holder's label, the click does nothing.
                contentItem.card.urlFor(holder.label)?.let { url ->
                    UrlLauncher.openUrlSafely(holder.context, url, contentItem.errorHandler)
                }
            }
        }
    }
}

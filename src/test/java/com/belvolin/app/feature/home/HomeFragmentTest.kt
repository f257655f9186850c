/*
 * Launches MainActivity under Robolectric against LocalServers and drives its home tab. openHome
 * starts the activity as a launcher tap would, navigates to the home destination, and waits until
 * the feed has items and the header's cup drop-down offers more than one entry. The tests then
 * pick drop-down entries, tap rows, timeline events and content cards, and check the HomeAdapter's
 * items and the NavController's destination. The main looper is paused, so posted work runs only
 * when idle advances it, and idleUntil repeats that while sections arrive. The activity, nav and
 * list fields are set in openHome, though tests that return to home read list again.
 */
package com.belvolin.app.feature.home

import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineViewModel
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The Home tab, reached from the program's start, against the local server replacements. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    /**
     * Tests read this again after popping back to home, so later lookups of items and the header
     * use the list that is then on screen.
     */
    private lateinit var list: RecyclerView

    @Before
    fun openHome() {
        // The servers are started before the activity is built, so they are already running when
        // the activity makes its requests during setup.
        LocalServers.start()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists on the next line.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // This runs what the activity posted while starting. The idle after navigating lets the
        // home fragment build its views, so rv_list can be found.
        idle()
        nav.navigate(R.id.homeFragment)
        idle()
        list = activity.findViewById(R.id.rv_list)
        // The elvis binds tighter than >, so a missing adapter counts as 0. A drop-down with a
        // single entry (1 > 1) also keeps the wait going.
        idleUntil { items().isNotEmpty() && header().findViewById<AutoCompleteTextView>(R.id.cup_name).adapter?.count ?: 0 > 1 }
    }

    /**
     * This advances the paused main looper's clock by 100 ms and runs each task due in that
     * window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun idleUntil(what: () -> Boolean) {
        // It tries at most 100 rounds. The real 50 ms sleep gives work off the main thread time to
        // post its results, so a wait that fails has slept 100 × 50 ms = 5 s.
        repeat(100) { idle(); if (what()) return; Thread.sleep(50) }
        // The message lists the item classes present, which shows which section never arrived.
        throw AssertionError("timed out; items: " + items().map { it.javaClass.simpleName })
    }

    /**
     * currentList is the last list submitted to the adapter, so it includes rows that are not laid
     * out.
     */
    private fun items(): List<HomeItem> = (list.adapter as HomeAdapter).currentList

    /**
     * Child 0 is the first row laid out, and it is the header only while the list is at its top.
     * That is why a test scrolls to position 0 before reading the header again.
     */
    private fun header() = list.getChildAt(0)

    /** Picks an entry of a header drop-down as a user's tap on it does. */
    private fun pick(dropDown: Int, label: String) {
        val view = header().findViewById<AutoCompleteTextView>(dropDown)
        // first throws if no entry equals the label, so a label that is wrong or not yet loaded
        // fails here instead of picking another entry.
        val position = (0 until view.adapter.count).first { view.adapter.getItem(it) == label }
        // This calls the listener directly, with the position as both position and id, without
        // opening the pop-up.
        view.onItemClickListener.onItemClick(null, null, position, position.toLong())
        idle()
    }

    private fun worldCupFeed() {
        pick(R.id.cup_name, "World Cup")
        // All three sections must be present: race rows, the live-now card and the ad.
        idleUntil { items().any { it is CompetitionItem } && items().any { it is LiveNowCardItem } && items().any { it is AdItem } }
    }

    private fun viewOf(item: (HomeItem) -> Boolean): android.view.View {
        val position = items().indexOfFirst(item)
        // The scroll lets the RecyclerView bind a holder for that position on a later layout pass.
        list.scrollToPosition(position)
        // A user's swipe: the feed keeps re-laying out as its sections load.
        idleUntil { list.findViewHolderForAdapterPosition(position) != null || list.scrollBy(0, 150).let { false } }
        // Each failed check scrolls 150 px further, and let { false } keeps the check false, so
        // only a bound holder ends the wait. That is why the !! holds here.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * single() fails when the feed has no timeline or more than one.
     */
    private fun timeline() = items().filterIsInstance<TimelineViewModel>().single()

    @Test
    fun theFeedShowsTheSeasonsTimelineTheLiveRaceCardsRacesAndAnAd() {
        worldCupFeed()
        // selectedItemData must already hold a value, or the !! fails the test.
        val selected = timeline().selectedItemData.value!!
        assertEquals("BT2425SWRLCP01", selected.seasonEvent.id)
        assertTrue(items().any { it is AmountAndButtonTopic } && items().count { it is CompetitionItem } > 1)
        val live = viewOf { it is LiveNowCardItem }
        // The name is read from the bound card view, so this checks the binding and not only the
        // item.
        assertEquals("Men 10 km Sprint", live.findViewById<android.widget.TextView>(R.id.name_view).text.toString())
        // The cards' list is waited on rather than read at once, because it may still be empty
        // while the other sections are there.
        idleUntil { items().filterIsInstance<app.cards.ContentCardsViewModel>().single().cards.value!!.isNotEmpty() }
    }

    @Test
    fun homeOpensOnTheWorldCupOfTheCurrentSeasonWithBothSeasonsListed() {
        val cup = header().findViewById<AutoCompleteTextView>(R.id.cup_name)
        val seasons = header().findViewById<AutoCompleteTextView>(R.id.season_name)
        // Between April and August the code opens on all cups; otherwise on the last cup group served.
        val now = CupSelectorViewModel.currentDate
        // Taking isAfter the day before springCupDate makes the spring date itself count, and
        // isBefore leaves autumnCupDate out. Today's date decides which label the cup drop-down
        // must show.
        val springSummer = now.isAfter(CupSelectorViewModel.springCupDate.minusDays(1)) && now.isBefore(CupSelectorViewModel.autumnCupDate)
        assertEquals(if (springSummer) activity.getString(R.string.result_event_default_item_all_cups) else "World Cup", cup.text.toString())
        // Both seasons are listed, oldest first, and the later one is shown as selected.
        assertEquals(listOf("2023/24", "2024/25"), (0 until seasons.adapter.count).map { seasons.adapter.getItem(it).toString() })
        assertEquals("2024/25", seasons.text.toString())
    }

    @Test
    fun theBellOpensTheAnnouncements() {
        // The bell sits in the header row, so it is reached through header() while the list is at
        // its top.
        header().findViewById<android.view.View>(R.id.home_header_menu_btn).performClick()
        idle()
        assertEquals(R.id.eventUpdatesFragment, nav.currentDestination?.id)
    }

    @Test
    fun theCupDropDownChangesWhatTheFeedShows() {
        worldCupFeed()
        // On World Cup, every timeline event id starts with BT2425SWRL, and each event has an
        // index unless isWchEvent is set.
        assertTrue(timeline().timelineItems.all { it.seasonEvent.id.startsWith("BT2425SWRL") && (it.index != null || it.isWchEvent) })
        pick(R.id.cup_name, activity.getString(R.string.result_event_default_item_all_cups))
        // isNotEmpty stops the check from passing on an empty timeline while it reloads for all
        // cups.
        idleUntil { timeline().timelineItems.isNotEmpty() && timeline().timelineItems.all { it.index == null } }
        pick(R.id.cup_name, "Junior Cup")
        // For Junior Cup the feed shows EmptyTimelineItem and no TimelineViewModel. Both are
        // checked because the old timeline may still be there while the new list arrives.
        idleUntil { items().any { it is EmptyTimelineItem } && items().none { it is TimelineViewModel } }
    }

    @Test
    fun theSeasonDropDownChangesWhatTheFeedShows() {
        worldCupFeed()
        pick(R.id.season_name, "2023/24")
        idleUntil {
            // singleOrNull and orEmpty make the check return false instead of throwing while the
            // feed has no timeline.
            val timeline = items().filterIsInstance<TimelineViewModel>().singleOrNull()?.timelineItems.orEmpty()
            timeline.isNotEmpty() && timeline.all { it.seasonEvent.id.startsWith("BT2324SWRL") } &&
                items().filterIsInstance<CompetitionItem>().let { it.isNotEmpty() && it.all { row -> row.race.raceId!!.startsWith("BT2324") } }
        }
    }

    @Test
    fun thePickedSeasonStaysInTheHeaderAndTheFeedAfterARaceAndBack() {
        worldCupFeed()
        pick(R.id.season_name, "2023/24")
        // The wait for 2023/24 race rows comes before the tap, so the race opened belongs to that
        // season.
        idleUntil { items().filterIsInstance<CompetitionItem>().let { it.isNotEmpty() && it.all { row -> row.race.raceId!!.startsWith("BT2324") } } }
        viewOf { it is CompetitionItem }.performClick()
        idle()
        assertEquals(R.id.raceFragment, nav.currentDestination?.id)
        nav.popBackStack()
        idle()
        // The list is looked up again after coming back, so the checks below read the list on
        // screen.
        list = activity.findViewById(R.id.rv_list)
        // Scrolling to the top makes header() return the header row again.
        list.scrollToPosition(0)
        idleUntil {
            // All three checks must hold in the same poll: the header text, the timeline and the
            // race rows all agree on 2023/24.
            header().findViewById<AutoCompleteTextView>(R.id.season_name).text.toString() == "2023/24" &&
                timeline().timelineItems.let { it.isNotEmpty() && it.all { item -> item.seasonEvent.id.startsWith("BT2324SWRL") } } &&
                items().filterIsInstance<CompetitionItem>().let { it.isNotEmpty() && it.all { row -> row.race.raceId!!.startsWith("BT2324") } }
        }
    }

    @Test
    fun aRaceRowOpensTheRaceScreenAndTheLiveRaceRowTheLiveScreen() {
        worldCupFeed()
        // A race row that is not live opens the race screen, while the live row opens the live
        // screen.
        viewOf { it is CompetitionItem && !it.race.isLive }.performClick()
        idle()
        assertEquals(R.id.raceFragment, nav.currentDestination?.id)
        nav.popBackStack()
        idle()
        list = activity.findViewById(R.id.rv_list)
        // After coming back, the feed is waited on again until a live race row is present.
        idleUntil { items().any { it is CompetitionItem && it.race.isLive } }
        viewOf { it is CompetitionItem && it.race.isLive }.performClick()
        idle()
        assertEquals(R.id.liveFragment, nav.currentDestination?.id)
        nav.popBackStack()
        idle()
    }

    @Test
    fun tappingATimelineEventSelectsItAndItsCardOpensItsOrganisersOverview() {
        worldCupFeed()
        val strip = viewOf { it is TimelineViewModel }.findViewById<RecyclerView>(R.id.timelineRecycler)
        // The strip's own adapter gives the position of BT2425SWRLCP02. Its holder must be laid
        // out, which the !! checks.
        val next = (strip.adapter as app.timeline.TimelineAdapter).currentList.indexOfFirst { it.id == "BT2425SWRLCP02" }
        strip.findViewHolderForAdapterPosition(next)!!.itemView.performClick()
        idleUntil { timeline().selectedItemData.value?.seasonEvent?.id == "BT2425SWRLCP02" }
        // The live card of the event left goes with it.
        idleUntil { items().none { it is LiveNowCardItem } }
        val card = viewOf { it is app.eventinformation.EventInformationViewModel }
        assertEquals("World Cup 2 Hochfilzen", card.findViewById<android.widget.TextView>(R.id.title).text.toString())
        card.findViewById<android.view.View>(R.id.action_button).performClick()
        idle()
        assertEquals(R.id.locOverviewFragment, nav.currentDestination?.id)
        // The overview gets the organiser through the organizerId argument of its back stack
        // entry.
        assertEquals("org-hoc", nav.currentBackStackEntry?.arguments?.getString("organizerId"))
        nav.popBackStack()
        idle()
    }

    @Test
    fun theCardsFollowAnAthleteOpenTheLinkAndOpenTheArticle() {
        worldCupFeed()
        val cardsVm = items().filterIsInstance<app.cards.ContentCardsViewModel>().single()
        idleUntil { cardsVm.cards.value!!.isNotEmpty() }
        val cards = viewOf { it is app.cards.ContentCardsViewModel } as app.cards.CardRecyclerView
        fun holder(kind: Class<*>): Any {
            // This finds the first card of the asked kind. Athlete cards whose card.type is null
            // are skipped, so the athlete card used has a type, and the scroll plus idle binds its
            // holder.
            val position = cards.cardAdapter.currentList.indexOfFirst { kind.isInstance(it) && (it !is app.cards.AthleteCardModel || it.card.type != null) }
            cards.scrollToPosition(position)
            idle()
            return cards.findViewHolderForAdapterPosition(position)!!
        }
        val athleteCard = holder(app.cards.AthleteCardModel::class.java) as app.cards.AthleteCardViewHolder
        // A guest who follows an athlete already picks Follow from the card's menu: both stay followed.
        athleteCard.sharedRepository.toggleAthlete("BTNOR12703199701")
        // The click opens the card's menu, and ShadowPopupMenu hands back the latest menu shown.
        // performIdentifierAction then runs its item with id 0.
        athleteCard.followButton.performClick()
        idle()
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        idle()
        val model = cards.cardAdapter.currentList.first { it is app.cards.AthleteCardModel && it.card.type != null }
        // The followed set must hold both the athlete toggled beforehand and the card's athlete,
        // so following from the card adds to the set.
        assertEquals(setOf("BTNOR12703199701", model.card.athlete!!.id), athleteCard.sharedRepository.getFollowedAthletes())
        assertEquals(activity.getString(R.string.btn_follow_following), athleteCard.followButton.text.toString())
        (holder(app.cards.PredictorChallengeModel::class.java) as app.cards.ContentCardViewHolder).binding.button.performClick()
        // nextStartedActivity is the next intent the activity started: here, the link opened by
        // the predictor card's button.
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.example.org/predictor", link.dataString)
        (holder(app.cards.EditorialCardModel::class.java) as app.cards.EditorialCardViewHolder).readMoreButton.performClick()
        idle()
        assertEquals(R.id.newsArticleUrlFragment, nav.currentDestination?.id)
    }
}

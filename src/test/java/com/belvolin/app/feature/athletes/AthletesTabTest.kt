/*
 * Drives the Athletes tab through its list, search field, nationality dropdown, gender buttons and
 * follow dialogs, reading the adapter's current list rather than the drawn rows. openTab launches
 * MainActivity, selects the tab on the bottom bar and returns the shown AthletesFragment. waitFor
 * then idles the paused main looper until that list meets a condition. Row counts per ViewType
 * carry most assertions, and follow state is read straight from the fragment's shared repository.
 */
package com.belvolin.app.feature.athletes

import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.feature.athletes.AthletesAdapter.ViewType
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Athletes tab as a new user opens it from the bottom bar, against the local servers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AthletesTabTest {
    @Before
    fun servers() = LocalServers.start()

    private fun openTab(): AthletesFragment {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1)
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.athletesFragment
        idle(1)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as AthletesFragment
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The adapter's currentList is the whole list last submitted to it, not only the rows on
     * screen.
     */
    private fun AthletesFragment.items(): List<ListItem> =
        (requireView().findViewById<RecyclerView>(R.id.recycler_rv).adapter as AthletesAdapter).currentList

    /** Idles the main looper in short steps until [done] holds for the shown list, at most 20 s. */
    private fun AthletesFragment.waitFor(done: (List<ListItem>) -> Boolean): List<ListItem> {
        // Up to 100 rounds of one looper second plus a 50 ms real sleep. The list is read afresh
        // both for the check and for the return.
        repeat(100) { if (done(items())) return items(); idle(1); Thread.sleep(50) }
        // On time-out the current list is returned anyway, so the assertions that follow report
        // what was actually shown.
        return items()
    }

    private fun List<ListItem>.count(type: ViewType) = count { it.getViewType() == type }

    @Test
    fun theListShowsFollowedAthletesTopAthletesSponsorAndAd() {
        val fragment = openTab()
        // Follows an athlete through the shared repository, so the list gains exactly one followed
        // row.
        fragment.sharedRepository.toggleAthlete("BTNOR21505199801")
        // Waits for the ten top entries and the single followed row together.
        val items = fragment.waitFor { it.count(ViewType.ATHLETE_WC_TOP) == 10 && it.count(ViewType.ATHLETE_SEARCH_RESULT) == 1 }
        assertEquals(10, items.count(ViewType.ATHLETE_WC_TOP))
        val followed = items.filterIsInstance<AthleteSearchResultItem>().single().athlete
        assertEquals("Vassbotn", followed.familyName)
        // The first five top entries must all have '2' at index 5 of their id, the same character
        // the women filter is checked against below.
        assertTrue(items.filterIsInstance<AthleteWorldCupTopItem>().take(5).all { it.info.ibuId[5] == '2' })
        assertEquals(1, items.count(ViewType.SPONSOR))
        assertEquals(1, items.count(ViewType.AD))
    }

    @Test
    fun aTopAthleteRowOpensTheProfileWithItsAthlete() {
        val fragment = openTab()
        val items = fragment.waitFor { it.count(ViewType.ATHLETE_WC_TOP) > 0 }
        // This is an index into the adapter list; scrolling there first makes sure the row's view
        // holder exists.
        val top = items.indexOfFirst { it is AthleteWorldCupTopItem }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_rv)
        list.scrollToPosition(top)
        idle(1)
        list.findViewHolderForAdapterPosition(top)!!.itemView.performClick()
        idle(1)
        val host = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val profile = host.childFragmentManager.primaryNavigationFragment as com.belvolin.app.feature.athleteProfile.AthleteProfileFragment
        // Idles only while the athlete is unset; once it is set, the remaining rounds do nothing.
        repeat(100) { if (profile.viewModel.athleteLiveData.value == null) { idle(1); Thread.sleep(50) } }
        // The profile must load the very athlete that the tapped row showed.
        assertEquals((items[top] as AthleteWorldCupTopItem).info.ibuId, profile.viewModel.athleteLiveData.value!!.ibuId)
    }

    @Test
    fun searchStartsFromThreeCharactersAndPagesWithViewMore() {
        val fragment = openTab()
        val field = fragment.requireView().findViewById<EditText>(R.id.athlete_search_name)
        // Two characters start no search, so three looper seconds later there are still no result
        // rows.
        field.setText("so")
        idle(3)
        assertEquals(0, fragment.items().count(ViewType.ATHLETE_SEARCH_RESULT))
        // Three characters, counting the space, are enough to search. The first page holds 20
        // result rows and one view-more row.
        field.setText("a e")
        val page = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 20 && it.count(ViewType.VIEW_MORE) == 1 }
        assertEquals(20, page.count(ViewType.ATHLETE_SEARCH_RESULT))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_rv)
        val more = page.indexOfFirst { it is ViewMoreItem }
        list.scrollToPosition(more)
        idle(1)
        (list.findViewHolderForAdapterPosition(more) as app.athletes.async.LoadMoreViewHolder).binding.button.performClick()
        // After the view-more button's click, waits until there are more than 20 result rows.
        val all = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) > 20 }
        assertTrue(all.count(ViewType.ATHLETE_SEARCH_RESULT) > 20)
        assertEquals(0, all.count(ViewType.VIEW_MORE))
    }

    @Test
    fun nationalityDropDownAndWomenMenToggleFilterTheAthletes() {
        val fragment = openTab()
        val field = fragment.requireView().findViewById<AutoCompleteTextView>(R.id.tv_nationality)
        // Waits for more than one filter option. The !! assumes filterOptions holds a value from
        // the start.
        repeat(100) { if (fragment.viewModel.filterOptions.value!!.items.size < 2) { idle(1); Thread.sleep(50) } }
        val swe = fragment.viewModel.filterOptions.value!!.items.indexOfFirst { it.key == "SWE" }
        // Dropdown positions are used as indexes into the filterOptions items, so both must list
        // the options in the same order.
        field.onItemClickListener.onItemClick(null, null, swe, swe.toLong())
        // The local data yield eight SWE athletes, four of whom the women filter keeps.
        val sweden = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 8 }
        assertEquals("SWE", field.text.toString())
        assertTrue(sweden.filterIsInstance<AthleteSearchResultItem>().all { it.athlete.nationality == "SWE" })
        fragment.requireView().findViewById<android.view.View>(R.id.btn_category_women).performClick()
        val women = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 4 }
        assertTrue(women.filterIsInstance<AthleteSearchResultItem>().all { it.athlete.nationality == "SWE" && it.athlete.ibuId[5] == '2' })
        fragment.requireView().findViewById<android.view.View>(R.id.btn_category_men).performClick()
        // Checks the id characters as well as the count, because the women list also has four rows
        // and would satisfy a count alone.
        val men = fragment.waitFor { l -> l.filterIsInstance<AthleteSearchResultItem>().let { it.size == 4 && it.all { a -> a.athlete.ibuId[5] == '1' } } }
        assertEquals(4, men.count(ViewType.ATHLETE_SEARCH_RESULT))
    }

    @Test
    fun allNationalitiesWithNoTermReturnsToTheTopListAndResetsTheGender() {
        val fragment = openTab()
        val field = fragment.requireView().findViewById<AutoCompleteTextView>(R.id.tv_nationality)
        repeat(100) { if (fragment.viewModel.filterOptions.value!!.items.size < 2) { idle(1); Thread.sleep(50) } }
        val ita = fragment.viewModel.filterOptions.value!!.items.indexOfFirst { it.key == "ITA" }
        field.onItemClickListener.onItemClick(null, null, ita, ita.toLong())
        fragment.requireView().findViewById<android.view.View>(R.id.btn_category_men).performClick()
        // With ITA and men selected, two result rows are expected.
        fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 2 }
        // Position 0 is the all-nationalities entry. With no search term, choosing it restores the
        // top list and resets the gender to ALL.
        field.onItemClickListener.onItemClick(null, null, 0, 0)
        val back = fragment.waitFor { it.count(ViewType.ATHLETE_WC_TOP) == 10 }
        assertEquals(0, back.count(ViewType.ATHLETE_SEARCH_RESULT))
        assertEquals(AthletesViewModel.AthleteGenderFilter.ALL, fragment.viewModel.genderFilter.value)
        assertEquals("All nationalities", field.text.toString())
    }

    @Test
    fun followFromTheTopListThenUnfollowFromTheFollowedRowIsKept() {
        val fragment = openTab()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_rv)
        val top = fragment.waitFor { it.count(ViewType.ATHLETE_WC_TOP) == 10 }.indexOfFirst { it is AthleteWorldCupTopItem }
        val ibuId = (fragment.items()[top] as AthleteWorldCupTopItem).info.ibuId
        list.scrollToPosition(top)
        idle(1)
        (list.findViewHolderForAdapterPosition(top) as app.athletes.async.AthleteViewHolder).binding.actionButton.performClick()
        // This is read without idling, so the action button's click must follow the athlete at
        // once.
        assertTrue(fragment.sharedRepository.isAthleteFollowed(ibuId))
        val followed = fragment.waitFor { l -> l.filterIsInstance<AthleteSearchResultItem>().any { it.athlete.ibuId == ibuId } }
        val row = followed.indexOfFirst { it is AthleteSearchResultItem }
        list.scrollToPosition(row)
        idle(1)
        (list.findViewHolderForAdapterPosition(row) as app.athletes.async.AthleteItemHolder).binding.firstText.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The name tap above opens a confirmation dialog whose positive button unfollows. Idling
        // lets that take effect before the checks.
        idle(1)
        assertFalse(fragment.sharedRepository.isAthleteFollowed(ibuId))
        // Once the athlete is unfollowed, the followed row leaves the list.
        val after = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 0 }
        assertEquals(0, after.count(ViewType.ATHLETE_SEARCH_RESULT))
    }

    @Test
    fun theUnfollowDialogOfAFollowedRowNamesTheAthlete() {
        val fragment = openTab()
        fragment.sharedRepository.toggleAthlete("BTNOR21505199801")
        val row = fragment.waitFor { it.count(ViewType.ATHLETE_SEARCH_RESULT) == 1 }.indexOfFirst { it is AthleteSearchResultItem }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_rv)
        list.scrollToPosition(row)
        idle(1)
        (list.findViewHolderForAdapterPosition(row) as app.athletes.async.AthleteItemHolder).binding.firstText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog message is the athlete's name with the family name first.
        assertEquals("Vassbotn Ingrid", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultsStatusAndNoAd() {
        val fragment = openTab()
        fragment.requireView().findViewById<EditText>(R.id.athlete_search_name).setText("zzzz")
        // The status row's value is a string resource id, and no_results_for_query is expected for
        // a term that matches no one.
        val items = fragment.waitFor { l -> l.filterIsInstance<StatusItem>().any { it.status.value == R.string.no_results_for_query } }
        assertEquals(R.string.no_results_for_query, items.filterIsInstance<StatusItem>().single().status.value)
        // No ad row appears alongside an empty result.
        assertEquals(0, items.count(ViewType.AD))
    }
}

/*
 * Tests the News tab of MainActivity under Robolectric with a paused main looper, selecting the
 * tab in setup after the local servers start. Rows are read straight from the NewsAdapter's
 * current list. rowView scrolls a matching row into place and waits until the layout manager has a
 * view for it. The three tests cover paging with a load-more row, filtering videos by category
 * with inline playback, and opening an article in a WebView and coming back.
 */
package com.belvolin.app.feature.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The News tab of the bottom navigation, from the program's start, against the local GraphQL replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NewsFragmentTest {
    private lateinit var activity: MainActivity

    @Before
    fun openNewsTab() {
        LocalServers.start()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.newsFragment
        idle()
    }

    /**
     * Each idle step advances 300 ms of fake time on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun navController() = navHost().navController

    /**
     * Casts to NewsFragment and takes its root as the list, so both fail on any other destination.
     */
    private fun list() = (navHost().childFragmentManager.primaryNavigationFragment as NewsFragment).requireView() as RecyclerView

    private fun rows(): List<NewsListItem> = (list().adapter as NewsAdapter).currentList

    /**
     * 100 rounds of 300 ms fake idle and 50 ms real sleep; on timeout the error names [what].
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(100) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun rowView(predicate: (NewsListItem) -> Boolean): View = waitFor("a row") {
        // indexOfFirst gives -1 when nothing matches, and then nothing is scrolled and the wait
        // goes on.
        val position = rows().indexOfFirst(predicate)
        // A matching row with no view yet is scrolled to, and a later round finds its view after
        // idling.
        list().layoutManager!!.findViewByPosition(position)?.takeIf { position >= 0 }
            ?: null.also { if (position >= 0) list().scrollToPosition(position) }
    }

    private fun showNews(): List<SummaryItem> {
        val tabs = waitFor("the tabs") { activity.findViewById<TabLayout>(R.id.category_tabs) }
        // Selects the first category tab before waiting for its summaries.
        tabs.getTabAt(0)!!.select()
        // The wait ends when summaries exist and a LoadMoreItem is the last row.
        return waitFor("the news") { rows().filterIsInstance<SummaryItem>().takeIf { it.isNotEmpty() && rows().last() is LoadMoreItem } }
    }

    @Test
    fun theNewsListLoadsMore() {
        showNews()
        // The first page, kept to compare against after loading more.
        val first = rows().filterIsInstance<SummaryItem>()
        rowView { it is LoadMoreItem }.findViewById<View>(R.id.load_more_button).performClick()
        // A larger list that still ends in a load-more row shows the next page was appended.
        val more = waitFor("more news") { rows().filterIsInstance<SummaryItem>().takeIf { it.size > first.size && rows().last() is LoadMoreItem } }
        assertTrue(more.containsAll(first))
        // newest first
        assertEquals(more.sortedByDescending { it.newsItem.publishedAt }, more)
    }

    @Test
    fun theVideosTabFiltersByCategoryAndPlaysInline() {
        // No tab is selected here, so the video rows are expected on the tab the screen opens
        // with.
        val all = waitFor("the videos") { rows().filterIsInstance<VideoListItem>().takeIf { it.isNotEmpty() && rows().last() is LoadMoreItem } }
        val filter = rowView { it is VideoFilterItem }.findViewById<AutoCompleteTextView>(R.id.filter_auto_complete)
        // Calls the dropdown's item listener directly, with the category's ordinal as position, as
        // a pick from its list would.
        filter.onItemClickListener.onItemClick(null, filter, VideoFilterItem.VideoCategory.INTERVIEWS.ordinal, 0)
        // it != all keeps waiting until the filtered list has replaced the full one.
        val interviews = waitFor("the interviews") { rows().filterIsInstance<VideoListItem>().takeIf { it.isNotEmpty() && it != all && rows().last() is LoadMoreItem } }
        assertTrue(interviews.size < all.size)
        assertEquals(filter.context.getString(R.string.category_news_interviews), filter.text.toString())

        val video = interviews.first()
        // Matched by identity, so it is this exact item from the filtered list.
        val row = rowView { it === video }
        row.findViewById<View>(R.id.video_start_play).performClick()
        idle()
        // The PlayerView has no player until playback starts; the wait ends once one is attached.
        val player = waitFor("the player") { row.findViewById<PlayerView>(R.id.video_player).player }
        waitFor("playback") { player.playWhenReady.takeIf { it } }
        // The item's allowed id must now name this video.
        assertEquals(video.videoItem.sys.id, video.allowedVideoSysId.value)
    }

    @Test
    fun anArticleOpensInTheWebViewAndBackReturnsToTheList() {
        val story = showNews().first()
        rowView { it === story }.findViewById<View>(R.id.article_container).performClick()
        idle()
        assertEquals(R.id.newsArticleFragment, navController().currentDestination?.id)
        val web = waitFor("the web view") { activity.findViewById<WebView>(R.id.web_view) }
        // The WebView's last loaded URL must contain the headline of the tapped story.
        assertTrue(shadowOf(web).lastLoadedUrl.contains(story.newsItem.headline!!))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back returns from the article destination to the news list.
        assertEquals(R.id.newsFragment, navController().currentDestination?.id)
    }
}

/*
 * Keeps the LiveFragment leaderboard in step with the pager by passing every selected page
 * position to selectIndex.
 */
package app.live

import androidx.viewpager2.widget.ViewPager2
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment

class LivePageChangeListener(val card: LiveBottomCard) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        card.listener.owner.run {
            (this as LiveFragment).run { leaderboardViewModel.selectIndex(position) }
        }
    }
}

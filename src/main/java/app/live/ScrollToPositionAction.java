/*
 * Moves the bottom card's pager to the leaderboard state's page and returns Unit.
 */
package app.live;

import com.belvolin.app.feature.live.LiveBottomCard;

import databinding.WidgetLiveBottomCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToPositionAction implements Function0 {
    public final LeaderboardState item;
    public final LiveBottomCard bottomCard;

    public ScrollToPositionAction(LeaderboardState item, LiveBottomCard bottomCard) {
        this.item = item;
        this.bottomCard = bottomCard;
    }

    @Override
    public final Object invoke() {
        int pageIndex = this.item.getPageIndex();
        // A negative page index leaves the pager as it is.
        if (pageIndex >= 0) {
            LiveBottomCard bottomCard = this.bottomCard;
            WidgetLiveBottomCardBinding binding = bottomCard.getBinding();
            if (binding.pager.getCurrentItem() != pageIndex) {
                // The first move jumps while ready is false, and ready then stays true so later
                // moves scroll smoothly. Example: with ready false, page 0 to 3 jumps, and a next
                // move from 3 to 1 animates.
                boolean smoothScroll = bottomCard.getReady();
                binding.pager.setCurrentItem(pageIndex, smoothScroll);
                bottomCard.setReady(true);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Holds the saved state of one suspended pass of RangePage.refreshLoop: the owning page, a pending
 * pair, a flow, a label and a view model. Resuming through j stores the result and calls
 * refreshLoop again, passing this object.
 */
package app.live;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

@ba.e_2(c = "com.belvolin.app.feature.live.LeaderboardRangeViewModel", f = "RangeViewModels.kt", l = {68, 76}, m = "postponedRemovalHandler")
public final class PostponedRemovalContinuation extends ba.c_2 {
    public final LeaderboardViewModel.RangePage outer;
    public Object result;
    public Pair pendingPair;
    public sa.F_2 stateFlow;
    public int label;
    public LeaderboardViewModel.RangePage viewModel;

    public PostponedRemovalContinuation(LeaderboardViewModel.RangePage leaderboardViewModel, ba.c_2 continuation) {
        super(continuation);
        this.outer = leaderboardViewModel;
    }

    @Override
    public final Object j(@NotNull Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit of label and leaves its lower bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return LeaderboardViewModel.RangePage.refreshLoop(this.outer, null, this);
    }
}

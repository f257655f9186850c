package app.live;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetBackCallback extends androidx.activity.l_2 {
    public final BottomSheetBehavior<?> sheetBehavior;

    public BottomSheetBackCallback(BottomSheetBehavior<?> behavior) {
        super(false);
        this.sheetBehavior = behavior;
    }

    /**
     * Built with false passed to the superclass. Acts only when L is 3, by calling F(6); any other
     * value does nothing.
     */
    @Override
    public final void b() {
        BottomSheetBehavior<?> b = this.sheetBehavior;
        if (b.L == 3) {
            b.F(6);
        }
    }
}

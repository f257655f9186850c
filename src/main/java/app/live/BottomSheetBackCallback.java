package app.live;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetBackCallback extends androidx.activity.OnBackPressedCallback {
    public final BottomSheetBehavior<?> sheetBehavior;

    public BottomSheetBackCallback(BottomSheetBehavior<?> behavior) {
        super(false);
        this.sheetBehavior = behavior;
    }

    /**
     * Built disabled (false passed to the superclass). Acts only when the sheet is expanded (3), by
     * setting it half-expanded (6); any other state does nothing.
     */
    @Override
    public final void handleOnBackPressed() {
        BottomSheetBehavior<?> b = this.sheetBehavior;
        if (b.getState() == 3) {
            b.setState(6);
        }
    }
}

package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import androidx.navigation.ActionOnlyNavDirections;

public final class MenuItemFactory implements Function0 {
    public final int kind;

    public MenuItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields licenses directions. Only kind 0 is constructed; the entry class other
        // kinds built is not in the build.
        switch (kind) {
            case 0:
                return new ActionOnlyNavDirections(R.id.sp_licenses);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

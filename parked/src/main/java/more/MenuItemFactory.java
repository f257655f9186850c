package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import navigation.ActionDirections;

import store.Store;

public final class MenuItemFactory implements Function0 {
    public final int kind;

    public MenuItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields licenses directions. Any other value yields a new Store.Entry, which is
        // why the return type is Object.
        switch (kind) {
            case 0:
                return new ActionDirections(R.id.sp_licenses);
            default:
                return new Store.Entry();
        }
    }
}

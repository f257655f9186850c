package app.feature.choices;

import android.view.View;

import app.ui.holders.ClickableToggleHolder;
import more.ButtonItem;
import kotlin.jvm.functions.Function1;

/**
 * Takes target, kind and argument in the same order as DispatchClickListener. Kind 0 expects a
 * Function1 that takes the row's model (a ListItem2).
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FunctionClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((Function1) this.target).invoke((ListItem2) this.argument);
                return;
            }
            // Any nonzero kind treats target as a ClickableToggleHolder.
            default: {
                ClickableToggleHolder holder = (ClickableToggleHolder) this.target;
                holder.listener.invoke((androidx.navigation.NavDirections) ((ButtonItem) this.argument).getMakeDirections().invoke());
                return;
            }
        }
    }
}

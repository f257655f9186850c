/*
 * Mirrors a compound button's checked state into a HookedFlag. It stores the value, publishes it
 * to the flag's live state, and then runs the flag's assigned hook.
 */
package app.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function0;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HookedFlag owner;

    public ToggleCheckListener(HookedFlag owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isOn) {
        this.owner.value = isOn;
        Boolean checked = isOn;
        // The hook runs after both updates, so it sees the new value.
        this.owner.liveState.setValue(checked);
        ((Function0) this.owner.assignHook).invoke();
    }
}

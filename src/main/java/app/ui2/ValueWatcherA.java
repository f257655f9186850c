/*
 * Text watcher that feeds the day field of a DateOfBirthModel from an edit box. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class ValueWatcherA implements TextWatcher {
    public final DateOfBirthModel owner;

    public ValueWatcherA(DateOfBirthModel owner) {
        this.owner = owner;
    }

    // Clears a shown error, stores the typed day (null if not a number) and revalidates.
    @Override
    public final void afterTextChanged(Editable block) {
        // Reading first means the error's observers are notified only when there is an error to
        // clear.
        if (this.owner.getErrorMessage().getValue() != null) {
            this.owner.getErrorMessage().setValue(null);
        }

        DateOfBirthModel model = this.owner;
        String text;
        if (block != null) {
            text = block.toString();
        } else {
            text = null;
        }

        Integer value;
        if (text != null) {
            // toIntOrNull returns null for empty text, non-numeric text or values outside the int
            // range, e.g. "07" gives 7 and "" gives null.
            value = StringsKt.toIntOrNull(text);
        } else {
            value = null;
        }

        model.setDay(value);
        // Runs after setDay, so submit sees this edit's value.
        model.submit();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}

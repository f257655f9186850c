/*
 * Text watcher that feeds the year field of a DateOfBirthModel from an edit box. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

public final class ValueWatcherC implements TextWatcher {
    public final DateOfBirthModel owner;

    public ValueWatcherC(DateOfBirthModel owner) {
        this.owner = owner;
    }

    // Clears a shown error, stores the typed year (null if not a number) and revalidates.
    @Override
    public final void afterTextChanged(Editable editable) {
        // Reading first means the error's observers are notified only when there is an error to
        // clear.
        if (this.owner.getErrorMessage().getValue() != null) {
            this.owner.getErrorMessage().setValue(null);
        }

        DateOfBirthModel model = this.owner;
        String text;
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }

        Integer value;
        // toIntOrNull returns null for empty text, non-numeric text or values outside the int
        // range, e.g. "1990" gives 1990 and "19a0" gives null.
        if (text != null) {
            value = StringsKt.toIntOrNull(text);
        } else {
            value = null;
        }

        model.setYear(value);
        // Runs after setYear, so submit sees this edit's value.
        model.submit();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}

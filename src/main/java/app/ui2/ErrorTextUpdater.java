/*
 * Callback that takes a nullable error message and applies it to three input layouts and one text
 * view. A non-null message gives all three layouts the same marker error and puts the full text in
 * the view. Null clears the layouts' errors and empties the view. It returns Unit, as Kotlin
 * function types require.
 */
package app.ui2;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorTextUpdater implements Function1 {
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final TextView messageView;

    public ErrorTextUpdater(TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout, TextView messageView) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.messageView = messageView;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument other than a String or null throws ClassCastException.
        String errorMessage = (String) value;
        // A non-breaking space flags the layouts as errored; the text itself is shown below them.
        String msgAlt = null;
        if (errorMessage != null) {
            msgAlt = "\u00a0";
        }

        TextInputLayout layout = this.firstLayout;
        layout.setError(msgAlt);
        layout = this.secondLayout;
        layout.setError(msgAlt);
        layout = this.thirdLayout;
        layout.setError(msgAlt);
        // Uses the original message, not the marker, so a null message empties the view.
        this.messageView.setText(errorMessage);
        return Unit.INSTANCE;
    }
}

/*
 * Returns a new object on each call, chosen by kind. Kind 0 gives navigation directions and kind 1
 * gives a NavigationLogger. Any other kind gives a Joda formatter whose month and day are not
 * zero-padded.
 */
package more;

import androidx.navigation.ActionOnlyNavDirections;

import app.ui2.NavigationLogger;

import kotlin.jvm.functions.Function0;

public final class DateFormatFactory implements Function0 {
    public final int kind;

    public DateFormatFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ActionOnlyNavDirections(2131361885);
            case 1:
                return new NavigationLogger();
            default:
                return org.joda.time.format.DateTimeFormat.forPattern("yyyy-M-d'T'HH:mm:ss");
        }
    }
}

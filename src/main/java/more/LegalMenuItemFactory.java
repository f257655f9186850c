/*
 * Supplies navigation directions to the legal destination, creating a new directions object on
 * each invoke().
 */
package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import androidx.navigation.ActionOnlyNavDirections;

public final class LegalMenuItemFactory implements Function0<ActionOnlyNavDirections> {
    @Override
    public final ActionOnlyNavDirections invoke() {
        return new ActionOnlyNavDirections(R.id.legal);
    }
}

package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import navigation.ActionDirections;

/**
 * Each call builds new directions to the R.id.model_profile destination.
 */
public final class ProfileMenuItemFactory implements Function0<ActionDirections> {
    @Override
    public final ActionDirections invoke() {
        return new ActionDirections(R.id.model_profile);
    }
}

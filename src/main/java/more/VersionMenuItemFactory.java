package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import androidx.navigation.ActionOnlyNavDirections;

/**
 * Directions of the More list's feedback row (titled more_feedback_title in MoreViewModel): each
 * call builds new directions to the feedback screen.
 */
public final class VersionMenuItemFactory implements Function0<ActionOnlyNavDirections> {
    @Override
    public final ActionOnlyNavDirections invoke() {
        return new ActionOnlyNavDirections(R.id.action_more_to_feedback);
    }
}

package more;

import com.belvolin.app.R;

import kotlin.jvm.functions.Function0;

import androidx.navigation.ActionOnlyNavDirections;

/**
 * Directions of the More list's notifications row (titled more_notifications_title in
 * MoreViewModel): each call builds new directions to the notification settings.
 */
public final class DeleteUserAction implements Function0<ActionOnlyNavDirections> {
    @Override
    public final ActionOnlyNavDirections invoke() {
        return new ActionOnlyNavDirections(R.id.action_more_to_notification_settings);
    }
}

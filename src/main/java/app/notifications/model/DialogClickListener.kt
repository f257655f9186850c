package app.notifications.model

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.belvolin.app.feature.more.notifications.NotificationsFragment

/** Dialog button handler; [kind] selects which fragment action runs. */
class DialogClickListener(private val sthing: Fragment, private val kind: Int): DialogInterface.OnClickListener {
    /**
     * The button pressed is ignored; only kind decides the action.
     */
    override fun onClick(diali: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 requires a NotificationsFragment host.
            0 -> {
                (sthing as NotificationsFragment).viewModel.permissionRequester.trySend(true)
            }
            else -> {
                // Any other kind requires a DialogFragment host (a social-login library's dialog,
                // whose own members are not in the build); its content view is built anew.
                val t = sthing as DialogFragment
                val view = t.onCreateView(t.layoutInflater, null, null)
                t.dialog?.setContentView(view)

            }
        }
    }
}

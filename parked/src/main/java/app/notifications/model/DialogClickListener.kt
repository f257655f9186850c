package app.notifications.model

import Y3.AuthDialogFragment
import android.content.DialogInterface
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
                // Any other kind requires an AuthDialogFragment host.
                val t = sthing as AuthDialogFragment
                val view = t.createContentView(saveInternal = false)
                t.dialog?.setContentView(view)
                // The pending choice is applied again only after the new content view is set.
                t.pendingChoice?.let { t.apply(it) }

            }
        }
    }
}

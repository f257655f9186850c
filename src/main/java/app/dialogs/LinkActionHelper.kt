package app.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.data.season.HasPersonName
import app.data.season.PersonNames
import com.belvolin.app.R

/**
 * Confirmation before a followed person is unfollowed: a dialog naming the person, whose Unfollow
 * button runs onUnfollow; Cancel leaves the follow as it is.
 */
object LinkActionHelper {
    fun show(context: Context, person: Any, onUnfollow: () -> Any?) {
        val name = (person as? PersonNames)?.name
            ?: (person as? HasPersonName)?.let { "${it.familyName} ${it.givenName}".trim() } ?: person.toString()
        AlertDialog.Builder(context)
            .setTitle(R.string.unfollow)
            .setMessage(name)
            .setPositiveButton(R.string.unfollow) { _, _ -> onUnfollow() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

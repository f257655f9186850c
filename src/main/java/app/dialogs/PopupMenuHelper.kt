package app.dialogs

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.belvolin.app.R

/**
 * A menu at [anchor] with a single Follow choice; picking it runs [onFollow].
 */
object PopupMenuHelper {
    fun show(context: Context, anchor: View, onFollow: () -> Any?) {
        val menu = PopupMenu(context, anchor)
        menu.menu.add(R.string.follow).setOnMenuItemClickListener {
            onFollow()
            true
        }
        menu.show()
    }
}

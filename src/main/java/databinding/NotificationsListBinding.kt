package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of notifications_list: the root is the settings RecyclerView. */
class NotificationsListBinding(private val rootView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = NotificationsListBinding(view as RecyclerView)
    }
}

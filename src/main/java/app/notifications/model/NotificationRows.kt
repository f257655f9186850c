/*
 * Defines hand-written view bindings for the header and switch layouts of the notification
 * settings list, and the two row holders that use them. HeaderRow wires its link once, when it is
 * created, and does nothing per item. ToggleRow fills its title and subtitle from a SettingsItem
 * on each bind. It then keeps the switch in step with the item's enabledState through a
 * ViewLifecycleObserver tied to the given lifecycle owner, and hands user toggles with the item to
 * the toggle handler.
 */
package app.notifications.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import notifications.TitleClickHandler

/** Binding of notifications_header. */
class NotificationsHeaderBinding(private val root: LinearLayout, val link: TextView) : ViewBinding {
    override fun getRoot(): View = root
}

/** Binding of notifications_switch_item. */
class NotificationsSwitchBinding(
    private val root: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
    val toggle: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** The header row; its link opens the system notification settings. */
class HeaderRow(inflater: LayoutInflater, parent: ViewGroup, titleClickListener: TitleClickHandler) :
    BindingViewHolder<NotificationsHeaderBinding>(
        inflater.inflate(R.layout.notifications_header, parent, false).let {
            /**
             * The inflated root must be a LinearLayout, or this cast throws; the layout must also
             * contain header_link.
             */
            NotificationsHeaderBinding(it as LinearLayout, it.findViewById(R.id.header_link))
        }
    ) {
    init {
        // The click is wired here because bind does nothing for the header row.
        binding.link.setOnClickListener(titleClickListener)
    }

    override fun bind(item: ListItem) = Unit
}

/** A switch row; the switch follows the item's enabledState and reports user toggles. */
class ToggleRow(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val toggleListener: BehaviorToggleHandler,
) : BindingViewHolder<NotificationsSwitchBinding>(
    inflater.inflate(R.layout.notifications_switch_item, parent, false).let {
        NotificationsSwitchBinding(
            it as LinearLayout, it.findViewById(R.id.switch_title), it.findViewById(R.id.switch_subtitle),
            it.findViewById(R.id.switch_toggle),
        )
    }
) {
    // There is one observer per holder, and each bind hands it the enabledState of the newly bound
    // item.
    private val checkedState = ViewLifecycleObserver<Boolean>()

    override fun bind(item: ListItem) {
        // Any row that is not a SettingsItem fails this cast, so the adapter must use ToggleRow
        // only for switch rows.
        val settingsItem = item as SettingsItem
        binding.title.text = settingsItem.title
        binding.subtitle.text = settingsItem.key
        // Only a null key hides the subtitle; an empty key still leaves an empty subtitle visible.
        binding.subtitle.visibility = if (settingsItem.key == null) View.GONE else View.VISIBLE
        checkedState.observe(settingsItem.enabledState, lifecycleOwner, Observer { checked ->
            // The listener is detached while the state is shown, so only user taps are reported.
            binding.toggle.setOnCheckedChangeListener(null)
            // A null state shows the switch as off.
            binding.toggle.isChecked = checked == true
            // The new listener captures the settingsItem of this bind, so a toggle is reported for
            // the item currently shown.
            binding.toggle.setOnCheckedChangeListener { _, on -> toggleListener.invoke(settingsItem, on) }
        })
    }
}

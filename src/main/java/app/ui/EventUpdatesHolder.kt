/*
 * Builds the event updates row by inflating its layout and looking up the button and progress
 * container by id, throwing with the missing view's resource name if either is absent. Each bind
 * requires a LocVenueEventUpdatesViewModel and attaches the count badge to the button once per
 * holder. It then observes the model's isLoading through stateObserver and sends button clicks to
 * onEventUpdatesClicked with the venue id.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import com.belvolin.app.feature.loc.LocVenueEventUpdatesViewModel
import com.belvolin.app.feature.loc.LocItem
import app.ui2.ViewLifecycleObserver
import databinding.ItemLocEventUpdatesBinding

// Event updates row; shows a badge on the button.
class EventUpdatesHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val onEventUpdatesClicked: (String?) -> Unit,
) : BindingViewHolder<ItemLocEventUpdatesBinding>(
    inflater.inflate(R.layout.loc_item_event_updates, parent, false).let { view ->
        var missingId = 2131362043
        val locEventUpdate = ViewBindings.findChildViewById(view, 2131362043) as Button?
        if (locEventUpdate != null) {
            // missingId is set before each lookup, so the exception names the first view that was
            // not found.
            missingId = 2131362333
            val progress = ViewBindings.findChildViewById(view, 2131362333) as FrameLayout?
            if (progress != null) {
                return@let ItemLocEventUpdatesBinding(view as FrameLayout, locEventUpdate, progress)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
) {
    // Stays true for the holder's whole life, so a recycled holder never attaches the badge a
    // second time.
    var initialized = false

    val stateObserver = ViewLifecycleObserver<Boolean?>()

    // Each holder builds its own badge, starting at 0, with its offsets taken from dimension
    // resources.
    val chipGroup: com.google.android.material.badge.BadgeDrawable = com.google.android.material.badge.BadgeDrawable.create(inflater.context).apply {
        number = 0
        val res = inflater.context.resources
        horizontalOffset = res.getDimensionPixelSize(2131165265)
        verticalOffset = res.getDimensionPixelSize(2131165266)
    }

    init {
        binding.locEventUpdate.addOnLayoutChangeListener(ClickDispatcher2Layout(this))
    }

    override fun bind(model: LocItem) {
        model as LocVenueEventUpdatesViewModel
        if (!initialized) {
            // Attaches the badge once, on the first bind.
            com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(chipGroup, binding.locEventUpdate, binding.progress)
            initialized = true
        }
        stateObserver.observe(
            model.isLoading,
            lifecycleOwner,
            FollowStateObserver(this, model, 0)
        )
        // The listener is replaced on every bind, so a recycled row reports its current model's
        // venue id, which may be null.
        binding.locEventUpdate.setOnClickListener { onEventUpdatesClicked(model.venueId) }
    }
}

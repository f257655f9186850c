/*
 * Builds the venue row by inflating its layout and resolving five child views by id in a fixed
 * order, throwing with the resource name of the first missing one. bind fills the title, venue
 * name, nat text and icon from an OverviewTitleItem. It wires the follow button to
 * ClickDispatcher2 with kind 0 and observes isFollowing with BooleanObserver kind 0. Both of those
 * kinds cast their target to VenueFollowHolder: a click calls toggleVenueFollow with the organizer
 * id, and each observed value sets the button's text and selected state.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.OverviewTitleItem
import app.ui2.ViewLifecycleObserver
import databinding.ItemLocVenueBinding

// Venue row with a follow toggle button.
class VenueFollowHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val toggleVenueFollow: (String) -> Unit,
) : BindingViewHolder<ItemLocVenueBinding>(
    inflater.inflate(R.layout.loc_item_organizer, parent, false).let { view ->
        var missingId = 2131362044
        val followButton = ViewBindings.findChildViewById(view, 2131362044) as AppCompatButton?
        if (followButton != null) {
            // Each missingId assignment comes before its lookup, so a missing title text, for
            // example, reports that id and not an earlier one.
            missingId = 2131362396
            val icon = ViewBindings.findChildViewById(view, 2131362396) as ImageView?
            if (icon != null) {
                missingId = 2131362953
                val titleText = ViewBindings.findChildViewById(view, 2131362953) as TextView?
                if (titleText != null) {
                    missingId = 2131362987
                    val natText = ViewBindings.findChildViewById(view, 2131362987) as TextView?
                    if (natText != null) {
                        missingId = 2131363011
                        val venueNameText = ViewBindings.findChildViewById(view, 2131363011) as TextView?
                        if (venueNameText != null) {
                            return@let ItemLocVenueBinding(
                                view as ConstraintLayout,
                                followButton,
                                icon,
                                titleText,
                                natText,
                                venueNameText,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
) {
    val followFlag = ViewLifecycleObserver<Boolean?>()

    override fun bind(model: LocItem) {
        // Only OverviewTitleItem is accepted; any other LocItem throws.
        model as OverviewTitleItem
        val organizer = model.organizer
        binding.apply {
            titleText.text = model.subtitle
            venueNameText.text = organizer.venueName
            natText.text = organizer.nat
            // itemCount is passed as a drawable resource id, so it must name a drawable.
            icon.setImageResource(model.itemCount)
        }

        // A new listener is set on each bind, so clicks carry the current model's organizer after
        // the row is recycled.
        binding.followButton.setOnClickListener(ClickDispatcher2(this, 0, organizer))

        val now = model.isFollowing
        // BooleanObserver kind 0 casts this holder back to VenueFollowHolder, which matches
        // because the holder passes itself.
        followFlag.observe(now, lifecycleOwner, BooleanObserver(this, 0))
    }
}

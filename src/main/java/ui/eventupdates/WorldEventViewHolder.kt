/*
 * Venue row holder. Binding a venue item shows its city, its country code with the country's flag,
 * and a follow button. Binding also subscribes the row to the followed-venues live data for the
 * lifetime of viewLifecycleOwner. The layout is inflated through a manual lookup that fails at
 * once when a required view is absent.
 */
package ui.eventupdates
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.country.IocCountryResolver
import app.live.ViewClickListener
import app.prefs.FollowPreferences
import app.ui.FollowStateObserver
import app.ui2.ViewLifecycleObserver
import app.ui3.WorldEventBinding
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.more.eventupdates.UpdateItem
import com.belvolin.app.feature.more.eventupdates.VenueItem

class WorldEventViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    private val worldDataProvider: IocCountryResolver,
    val viewLifecycleOwner: LifecycleOwner,
    val sharedRepository: FollowPreferences
) : BindingViewHolder<WorldEventBinding>(
    inflateBinding(inflater, parent)
) {
    /**
     * The helper is created once per holder and reused on every bind, so each rebind of a recycled
     * row observes through the same instance.
     */
    private val countriesSource = ViewLifecycleObserver<Set<String>>()

    override fun bind(model: UpdateItem) {
        // Binding any item other than VenueItem throws ClassCastException.
        val venue = (model as VenueItem).venue
        // The trailing comma separates the city from the code shown beside it, for example
        // "Paris," followed by the country code.
        binding.cityView.text = "${venue.city},"
        binding.countryView.text = venue.countryCode

        val flagRes = worldDataProvider.getFlagIconResId(venue.countryCode)
        val flagDrawable = AppCompatResources.getDrawable(inflater.context, flagRes)
        // The flag goes in the right-hand compound slot, after the country code, with its
        // intrinsic size.
        binding.countryView.setCompoundDrawablesWithIntrinsicBounds(null, null, flagDrawable, null)

        // The subscription is tied to viewLifecycleOwner rather than to the row, and the observer
        // receives this holder and the bound item.
        countriesSource.observe(sharedRepository.followedVenuesLive, viewLifecycleOwner, FollowStateObserver(this, model, 1))

        // A new click listener is set on each bind, so the button acts on the venue bound most
        // recently.
        binding.followButton.setOnClickListener(ViewClickListener(venue, 3, this))
    }

    companion object {
        // Inflates the row and binds its views, failing with the id of the first missing one
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): WorldEventBinding {
            val view = inflater.inflate(R.layout.world_event, parent, false)
            // The views are checked in this order: follow button, flow, country, city. The flow is
            // only checked for presence and is not kept in the binding.
            var missingId = R.id.follow_button
            val followButton = ViewBindings.findChildViewById(view, R.id.follow_button) as TextView?
            if (followButton != null) {
                missingId = R.id.flow
                if (ViewBindings.findChildViewById(view, R.id.flow) as Flow? != null) {
                    missingId = R.id.country_view
                    val countryView = ViewBindings.findChildViewById(view, R.id.country_view) as TextView?
                    if (countryView != null) {
                        missingId = R.id.city_view
                        val cityView = ViewBindings.findChildViewById(view, R.id.city_view) as TextView?
                        if (cityView != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here.
                            return WorldEventBinding(view as ConstraintLayout, followButton, countryView, cityView)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}

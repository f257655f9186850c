/*
 * Row holders for the venues list. A generic base binds one VenueItem subtype, a title holder sets
 * a fixed heading, and a venue holder fills in the city, the country code and its flag, then
 * passes taps to its callback as the venue id. Each holder inflates its own layout without
 * attaching it to the parent and leaves that step to the RecyclerView.
 */
package venues

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.country.IocCountryResolver
import com.belvolin.app.R
import com.belvolin.app.feature.more.venues.TitleItem
import com.belvolin.app.feature.more.venues.VenueEntry
import com.belvolin.app.feature.more.venues.VenueItem

/** A row of the venues list, bound to one [VenueItem] kind. */
abstract class VenueListViewHolder<T : VenueItem>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Because the holder is typed by T, each subclass receives its own item kind with no cast.
     */
    abstract fun bind(item: T)
}

/** The list heading. */
class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    VenueListViewHolder<TitleItem>(inflater.inflate(R.layout.venues_title, parent, false)) {
    override fun bind(item: TitleItem) {
        (itemView as TextView).setText(R.string.more_venues_title)
    }
}

/** A venue: place name and country with its flag; a tap opens the venue's overview. */
class VenueViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val worldDataProvider: IocCountryResolver,
    private val onVenueClicked: (String) -> Unit,
) : VenueListViewHolder<VenueEntry>(inflater.inflate(R.layout.venue_item, parent, false)) {
    private val cityView: TextView = itemView.findViewById(R.id.city_view)
    private val countryView: TextView = itemView.findViewById(R.id.country_view)

    override fun bind(item: VenueEntry) {
        val venue = item.venue
        cityView.text = venue.city
        countryView.text = venue.countryCode
        // The flag resource id comes from the resolver, keyed by the country code. The drawable is
        // placed after the country text at its intrinsic size.
        val flag = AppCompatResources.getDrawable(itemView.context, worldDataProvider.getFlagIconResId(venue.countryCode))
        countryView.setCompoundDrawablesWithIntrinsicBounds(null, null, flag, null)
        // The listener is replaced on every bind, so a recycled row reports the id of the venue it
        // holds now.
        itemView.setOnClickListener { onVenueClicked(venue.id) }
    }
}

/*
 * Inflates the home header with cup and season drop-downs, a menu button and a count badge. The
 * constructor wires the two AutoCompleteTextViews to DropDownBinders and configures the badge.
 * bind casts the model to CupSelectorViewModel and observes three LiveData with the view lifecycle
 * owner. The competitionSelection model fills the cup drop-down, and a picked cup is written to
 * seasonSelection. The cupSelection model fills the season drop-down, and a picked season is
 * written to competitionList. Announcement counts and ids go to a FilterObserver.
 */
package app.home.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.contentful.AnnouncementRepository
import app.core.setIfChanged
import app.data.season.NamedEventFilter
import app.data.season.Season
import app.feature.choices.EventClickListener
import app.stats.ui.FilterObserver
import app.ui2.DropDownBinder
import app.ui2.DropDownModel
import app.ui2.ViewLifecycleObserver
import com.google.android.material.badge.BadgeDrawable
import com.belvolin.app.R
import com.belvolin.app.feature.home.CupSelectorViewModel
import com.belvolin.app.feature.home.HomeFragment
import com.belvolin.app.feature.home.HomeItem

class HomeHeaderViewHolder(private val viewLifecycleOwner: LifecycleOwner,
                           val onAnnouncementsClicked: () -> Unit,
                           inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder(inflater.inflate(R.layout.home_header2, parent, false)) {

    /**
     * Declared without an initializer, so the init block must assign it, and likewise the season
     * binder and badge.
     */
    val cupNameAdapter: DropDownBinder<NamedEventFilter, ItemWrapper>
    val seasonNameAdapter: DropDownBinder<Season, SeasonEventListItem>
    val menuButton = itemView.findViewById<ImageButton>(R.id.home_header_menu_btn)
    /**
     * Starts at zero with top-start gravity; its two offsets come from dimension resources.
     */
    val badgeDrawable: BadgeDrawable

    /**
     * Observed value pairs venue announcement counts with a list of strings; each observer helper
     * is kept per holder and reused on every bind.
     */
    private val announcements = ViewLifecycleObserver<Pair<AnnouncementRepository.VenueAnnouncementCounts, List<String>>>()
    private val cups = ViewLifecycleObserver<DropDownModel<NamedEventFilter, ItemWrapper>>()
    private val seasons = ViewLifecycleObserver<DropDownModel<Season, SeasonEventListItem>>()

    init {

        val cupNameView = itemView.findViewById<AutoCompleteTextView>(R.id.cup_name)
        cupNameAdapter = DropDownBinder(cupNameView, "%s", null)

        val seasonNameView = itemView.findViewById<AutoCompleteTextView>(R.id.season_name)
        seasonNameAdapter = DropDownBinder(seasonNameView, "%s", null)

        val context = inflater.context
        // The inflater's context supplies the theme and resources the badge is created with.
        badgeDrawable = BadgeDrawable.create(context)
        badgeDrawable.number = 0
        badgeDrawable.badgeGravity = BadgeDrawable.TOP_START

        val resources = context.resources
        badgeDrawable.horizontalOffset = resources.getDimensionPixelSize(R.dimen.appbar_vert_padding)
        badgeDrawable.verticalOffset = resources.getDimensionPixelSize(R.dimen.appbar_horz_padding)
    }

    override fun bind(model: HomeItem) {
        // This cast statement smart-casts model for the rest of bind and throws if the adapter
        // passes another HomeItem type.
        model as CupSelectorViewModel

        // Each drop-down keeps what the user picks as its model's selection, which the next bind
        // shows, and publishes it; an unmatched selection publishes nothing. A rebind replaces the
        // earlier observers.
        cups.observe(model.competitionSelection, viewLifecycleOwner, Observer { dropDown ->
            cupNameAdapter.bind(dropDown) { cup -> cup?.let { dropDown.selectedKey = it; model.seasonSelection.setIfChanged(it) } }
        })

        // setIfChanged is used so that reselecting the current value does not republish it.
        seasons.observe(model.cupSelection, viewLifecycleOwner, Observer { dropDown ->
            seasonNameAdapter.bind(dropDown) { season -> season?.let { dropDown.selectedKey = it; model.competitionList.setIfChanged(it) } }
        })

        announcements.observe(model.contentAndIds, viewLifecycleOwner, FilterObserver(this, 1))

        menuButton.setOnClickListener(EventClickListener(4, this))
    }
}

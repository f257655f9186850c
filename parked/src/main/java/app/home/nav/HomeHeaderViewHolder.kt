package app.home.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.contentful.AnnouncementRepository
import app.data.season.NamedEventFilter
import app.data.season.Season
import app.feature.choices.EventClickListener
import app.stats.ui.FilterObserver
import app.ui2.DropDownBinder
import app.ui2.ViewLifecycleObserver
import com.google.android.material.badge.BadgeDrawable
import com.belvolin.app.R
import com.belvolin.app.feature.home.CupSelectorViewModel
import com.belvolin.app.feature.home.HomeFragment
import com.belvolin.app.feature.home.HomeItem

class HomeHeaderViewHolder(private val viewLifecycleOwner: LifecycleOwner,
                           private val onAnnouncementsClicked: HomeFragment.AnnouncementsClickAction,
                           inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder(inflater.inflate(R.layout.home_header2, parent, false)) {

    private val cupNameAdapter: DropDownBinder<NamedEventFilter, ItemWrapper>
    private val seasonNameAdapter: DropDownBinder<Season, SeasonEventListItem>
    private val menuButton = itemView.findViewById<ImageButton>(R.id.home_header_menu_btn)
    private val badgeDrawable: BadgeDrawable

    private val announcements = ViewLifecycleObserver<Pair<AnnouncementRepository.VenueAnnouncementCounts, List<String>>>()

    init {

        val cupNameView = itemView.findViewById<AutoCompleteTextView>(R.id.cup_name)
        cupNameAdapter = DropDownBinder(cupNameView, "%s", null)

        val seasonNameView = itemView.findViewById<AutoCompleteTextView>(R.id.season_name)
        seasonNameAdapter = DropDownBinder(seasonNameView, "%s", null)

        val context = inflater.context
        // The badge starts at zero, anchored top-start, with offsets taken from dimension
        // resources.
        badgeDrawable = BadgeDrawable.create(context)
        badgeDrawable.number = 0
        badgeDrawable.badgeGravity = BadgeDrawable.TOP_START

        val resources = context.resources
        badgeDrawable.horizontalOffset = resources.getDimensionPixelSize(R.dimen.appbar_vert_padding)
        badgeDrawable.verticalOffset = resources.getDimensionPixelSize(R.dimen.appbar_horz_padding)
    }

    override fun bind(model: HomeItem) {
        model as CupSelectorViewModel

        model.competitionSelection.observe(viewLifecycleOwner, Observer { namedEventFilter ->

            cupNameAdapter.items = namedEventFilter?.seasons?.flatMap {
                it.namedEventFilters.distinctBy { it.name }.map { ItemWrapper(it) }
            } ?: emptyList()

        })

        model.cupSelection.observe(viewLifecycleOwner, Observer { namedEventFilter ->
            namedEventFilter?.let {
                cupNameAdapter.focus(it)
            }
        })

        announcements.observe(model.contentAndIds, viewLifecycleOwner, FilterObserver(this, 1))

        menuButton.setOnClickListener(EventClickListener(4, this))
    }
}

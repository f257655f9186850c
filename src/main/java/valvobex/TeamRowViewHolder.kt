/*
 * Shows the top-athletes row of the selection list as a titled list of athlete cards nested in the
 * row's own recycler view. The constructor inflates the row binding, creates one CardAdapter and
 * attaches it to that recycler view. Each bind then casts the item, sets the fixed title and
 * submits a freshly converted card list to the same adapter.
 */
package valvobex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import app.cards.AthleteCardModel
import app.ui2.ImageLoader as ImageRepository
import app.data.season.Card
import app.prefs.FollowPreferences as SharedRepository
import com.belvolin.app.databinding.FavoriteValvoBexItemTeamRowBinding
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexItem
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexTopAthletes
import app.cards.CardAdapter

class TeamRowViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewLifecycleOwner: LifecycleOwner,
    imageRepository: ImageRepository,
    sharedRepository: SharedRepository,
    itemVariant: Int
) : ValvoBexViewHolder(FavoriteValvoBexItemTeamRowBinding.inflate(layoutInflater, parent)) {

    /**
     * Built once per holder and reused on every bind, so rebinding only swaps the adapter's list
     * through submitList and never creates a new adapter.
     */
    private val athleteAdapter = CardAdapter(itemVariant, layoutInflater.context, viewLifecycleOwner, imageRepository, sharedRepository)


    init {
        (itemViewBinding as FavoriteValvoBexItemTeamRowBinding).recyclerView.apply {
            adapter = athleteAdapter
        }
    }

    override fun bind(model: ValvoBexItem) {
        with(itemViewBinding as FavoriteValvoBexItemTeamRowBinding) {
            // Only ValvoBexTopAthletes items may reach this holder, and any other item
            // throws ClassCastException.
            val athletes = (model as ValvoBexTopAthletes).topAthletes
            textView.text = itemView.context.getString(R.string.search_suggested_athletes_title)
            athleteAdapter.submitList(
                athletes.map {
                    // Each athlete summary becomes a WORLD_CUP_LEADER card: the summary id fills
                    // both the card id and the athlete id, the summary name fills both first and
                    // last name, and the five trailing card fields are passed as null.
                    AthleteCardModel(
                        Card(
                            id = it.id,
                            type = Card.Type.WORLD_CUP_LEADER,
                            athlete = Card.Athlete(
                                id = it.id,
                                lastName = it.name,
                                firstName = it.name,
                                nationality = "",
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                    )
                }
            )
        }
    }
}

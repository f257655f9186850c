package valvobex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import app.cards.AthleteCardModel
import com.belvolin.app.data.image.ImageRepository
import app.data.season.Card
import com.belvolin.app.data.shared.SharedRepository
import com.belvolin.app.databinding.FavoriteValvoBexItemTeamRowBinding

class TeamRowViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewLifecycleOwner: LifecycleOwner,
    imageRepository: ImageRepository,
    sharedRepository: SharedRepository,
    itemVariant: Int
) : ValvoBexViewHolder(FavoriteValvoBexItemTeamRowBinding.inflate(layoutInflater, parent)) {

    /**
     * One adapter per row, reused for every bind.
     */
    private val athleteAdapter = AthletesAdapter(layoutInflater, viewLifecycleOwner, imageRepository, sharedRepository, itemVariant)


    /**
     * The adapter is attached once here, and bind only submits new lists to it.
     */
    init {
        (itemViewBinding as FavoriteValvoBexItemTeamRowBinding).recyclerView.apply {
            adapter = athleteAdapter
        }
    }

    override fun bind(model: ValvoBexItem) {
        with(itemViewBinding as FavoriteValvoBexItemTeamRowBinding) {
            // Only ValvoBexTopAthletes items may reach this holder, and any other item
            // throws ClassCastException.
            val athletes = (model as ValvoBexItem.ValvoBexTopAthletes).topAthletes
            textView.text = itemView.context.getString(R.string.search_suggested_athletes_title)
            athleteAdapter.submitList(
                athletes.map {
                    // Each summary becomes a WORLD_CUP_LEADER card whose id is the athlete id, and
                    // the five trailing fields stay null.
                    AthleteCardModel(
                        Card(
                            id = it.id,
                            type = Card.CardType.WORLD_CUP_LEADER,
                            athlete = Card.Athlete(
                                id = it.id,
                                name = it.name,
                                initials = it.initials,
                                photo = it.photo,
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

/*
 * Binds one country section of the favourite athletes list. The section's nationality goes into
 * the header text, and each team member becomes a card in a nested list driven by a single
 * CardAdapter. The adapter is built and attached once per holder, and every bind replaces its list
 * through submitList, so a recycled holder shows only the members of the section bound last.
 */
package valvobex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.cards.AthleteCardModel
import app.cards.CardAdapter
import app.data.season.Card
import app.prefs.FollowPreferences
import app.ui2.ImageLoader
import com.belvolin.app.databinding.FavoriteValvoBexItemTeamRowBinding
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexItem
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexSection

/** One followed country's section: its code over a row of its team members' cards. */
class CountryViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewLifecycleOwner: LifecycleOwner,
    imageRepository: ImageLoader,
    sharedRepository: FollowPreferences,
    itemVariant: Int
) : ValvoBexViewHolder(FavoriteValvoBexItemTeamRowBinding.inflate(layoutInflater, parent)) {

    /**
     * The variant, inflater context, lifecycle owner and repositories are fixed for every row this
     * holder ever binds; only the submitted list changes between binds.
     */
    private val athleteAdapter =
        CardAdapter(itemVariant, layoutInflater.context, viewLifecycleOwner, imageRepository, sharedRepository)

    init {
        (itemViewBinding as FavoriteValvoBexItemTeamRowBinding).recyclerView.adapter = athleteAdapter
    }

    override fun bind(model: ValvoBexItem) {
        val binding = itemViewBinding as FavoriteValvoBexItemTeamRowBinding
        // bind expects a ValvoBexSection here; any other item kind routed to this holder fails the
        // cast with a ClassCastException.
        val section = model as ValvoBexSection
        binding.textView.text = section.nationality
        // Each member's ibuId is used as both the card id and the athlete id. The athlete's
        // country is the section's nationality, not a value read from the member, and the five
        // nulls leave the card's remaining fields empty.
        athleteAdapter.submitList(
            section.teamMembers.map {
                // EDITORIAL_CONTENT has no reason text, so the card shows only the athlete.
                AthleteCardModel(
                    Card(
                        it.ibuId, Card.Type.EDITORIAL_CONTENT,
                        Card.Athlete(it.ibuId, it.lastName, it.firstName, section.nationality),
                        null, null, null, null, null,
                    )
                )
            }
        )
    }
}

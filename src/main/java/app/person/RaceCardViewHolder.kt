/*
 * Shows a race card row driven by a LiveData of EventCompetition. bind hands the row's raceData,
 * the owner and a fresh observer to the one ViewLifecycleObserver made in init. Each race it emits
 * sets the discipline text and the card's click action. The binding comes from the companion,
 * which inflates the card layout and throws if a required child is missing.
 */
package app.person

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.race.LiveNowItem
import com.belvolin.app.feature.race.RaceItem
import databinding.RaceCardBinding
import databinding.RaceCardContentBinding
import app.data.season.EventCompetition
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver

class RaceCardViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val imageRepository: ImageLoader
) : BindingViewHolder<RaceCardBinding>(inflateBinding(inflater, parent)) {

    /**
     * Read from binding during construction, which works because the superclass constructor has
     * already stored it.
     */
    val livenowCard = binding.homeLivenowCard
    val disciplineView = binding.content.raceInformationDiscipline

    val imageView = binding.content.raceImage
    val stateObserver: ViewLifecycleObserver<EventCompetition?>

    init {
        stateObserver = ViewLifecycleObserver<EventCompetition?>()
    }

    override fun bind(item: RaceItem) {
        item as LiveNowItem
        val observer = androidx.lifecycle.Observer<EventCompetition?> { race ->
            disciplineView.text = race?.description
            // A null race passes null and removes the click listener; otherwise a click runs
            // RaceClickListener mode 0 with the race and this row.
            livenowCard.setOnClickListener(race?.let { RaceClickListener(it, 0, item) })
        }
        stateObserver.observe(item.raceData, lifecycleOwner, observer)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RaceCardBinding {
            val view = inflater.inflate(2131558525, parent, false)
            // The content container is checked on its own first, since the later lookups search
            // inside it.
            val content = ViewBindings.findChildViewById<android.view.View>(view, 2131362139)
            if (content == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362139))
            }
            var id = 2131362055
            val gradient = ViewBindings.findChildViewById(content, 2131362055) as LinearLayout?
            if (gradient != null) {
                id = 2131362662
                val image = ViewBindings.findChildViewById(content, 2131362662) as ImageView?
                if (image != null) {
                    id = 2131362664
                    val discipline = ViewBindings.findChildViewById(content, 2131362664) as TextView?
                    if (discipline != null) {
                        val contentBinding = RaceCardContentBinding(content as ConstraintLayout, gradient, image, discipline)
                        // The root is the card itself, so it is passed both as the binding root
                        // and as the card view.
                        val card = view as CardView
                        return RaceCardBinding(card, contentBinding, card)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + content.resources.getResourceName(id))
        }
    }
}

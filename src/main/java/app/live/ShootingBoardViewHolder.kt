/*
 * Shows one athlete's row on the shooting board: name, position icon, time, an optional index and
 * up to three shooting/spare pairs. Construction inflates the row layout and resolves every child
 * view into a binding, and it fails fast if any of them is absent. bind fills the views from a
 * ShootingBoardItem, observes its following state through expandedState and installs a
 * SelectionClickListener that forwards taps to clickListener.onShootingClick. spareFormat and
 * lifecycleOwner come from the caller and are used during bind.
 */
package app.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import databinding.ShootingBoardItemBinding
import org.slf4j.LoggerFactory

/**
 * View holder for ShootingBoardItem
 */
class ShootingBoardViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val spareFormat: String,
    val lifecycleOwner: LifecycleOwner,
    val clickListener: ShootingClickListener,
) : BindableViewHolder(inflater.inflate(R.layout.shooting_board_item, parent, false)) {

    /**
     * Assigned once in the init block; a failed lookup throws before it is set, so a constructed
     * holder always has it.
     */
    val binding: ShootingBoardItemBinding

    init {
        // Resolves every required child view; a missing one fails with its resource name
        val view = itemView
        // id holds the last ID tried, so when a lookup fails the error names the first missing
        // view, for example tvBoardSpare2 if all earlier views were found.
        var id = R.id.position_icon
        var found: ShootingBoardItemBinding? = null
        val positionIcon = ViewBindings.findChildViewById(view, id) as ImageView?
        if (positionIcon != null) {
            id = R.id.name_text
            val nameText = ViewBindings.findChildViewById(view, id) as TextView?
            if (nameText != null) {
                id = R.id.index_text
                val indexText = ViewBindings.findChildViewById(view, id) as TextView?
                if (indexText != null) {
                    id = R.id.time_text
                    val timeText = ViewBindings.findChildViewById(view, id) as TextView?
                    if (timeText != null) {
                        id = R.id.tvBoardShooting1
                        val tvBoardShooting1 = ViewBindings.findChildViewById(view, id) as TextView?
                        if (tvBoardShooting1 != null) {
                            id = R.id.tvBoardShooting2
                            val tvBoardShooting2 = ViewBindings.findChildViewById(view, id) as TextView?
                            if (tvBoardShooting2 != null) {
                                id = R.id.tvBoardShooting3
                                val tvBoardShooting3 = ViewBindings.findChildViewById(view, id) as TextView?
                                if (tvBoardShooting3 != null) {
                                    id = R.id.tvBoardSpare1
                                    val tvBoardSpare1 = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (tvBoardSpare1 != null) {
                                        id = R.id.tvBoardSpare2
                                        val tvBoardSpare2 = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (tvBoardSpare2 != null) {
                                            id = R.id.tvBoardSpare3
                                            val tvBoardSpare3 = ViewBindings.findChildViewById(view, id) as TextView?
                                            if (tvBoardSpare3 != null) {
                                                // The root cast requires the layout's top view to be
                                                // a ConstraintLayout.
                                                found = ShootingBoardItemBinding(
                                                    view as ConstraintLayout, positionIcon, nameText, indexText,
                                                    timeText, tvBoardShooting1, tvBoardShooting2, tvBoardShooting3,
                                                    tvBoardSpare1, tvBoardSpare2, tvBoardSpare3,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = found
    }

    val spareColor = inflater.context.getColor(R.color.spare_text_color)
    val expandedState = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ShootingModel) {
        model as ShootingBoardItem

        val indexText = binding.indexText
        // The index text is set only when index is positive; with index 0 the view is hidden and
        // keeps whatever text it had before.
        indexText.visibility = if (model.index <= 0) View.INVISIBLE else View.VISIBLE.also {
            indexText.text = model.index.toString()
        }
        binding.nameText.text = model.name
        binding.positionIcon.setImageResource(model.position)
        binding.timeText.text = model.time

        // Each bind observes the new item's isFollowing through expandedState, tied to
        // lifecycleOwner, and passes this holder to a LiveStateObserver.
        expandedState.observe(
            model.isFollowing, lifecycleOwner, LiveStateObserver(0, this)
        )

        // Pairs map to slots by count: 3 pairs fill slots 1, 2 and 3; 2 pairs fill slots 1 and 3
        // and hide slot 2; 0 or 1 pair hides all three; more than 3 show only the first and last
        // and log a warning.
        val penalties = model.penalties
        if (penalties.size >= 2) {
            bindShootingPair(binding.tvBoardShooting1, binding.tvBoardSpare1, penalties.first())
        } else {
            bindShootingPair(binding.tvBoardShooting1, binding.tvBoardSpare1, null)
        }
        if (penalties.size == 3) {
            bindShootingPair(binding.tvBoardShooting2, binding.tvBoardSpare2, penalties[1])
        } else {
            bindShootingPair(binding.tvBoardShooting2, binding.tvBoardSpare2, null)
        }
        if (penalties.size >= 2) {
            bindShootingPair(binding.tvBoardShooting3, binding.tvBoardSpare3, penalties.last())
        } else {
            bindShootingPair(binding.tvBoardShooting3, binding.tvBoardSpare3, null)
        }
        if (penalties.size > 3) {
            LoggerFactory.getLogger(ShootingBoardViewHolder::class.java)
                .warn("Wrong shootings amount: {}", penalties.size)
        }
        // A new listener on each bind keeps the tap tied to the current model, not to the one this
        // recycled holder showed before.
        itemView.setOnClickListener(SelectionClickListener(this, 0, model))
    }

    /**
     * A null pair hides both views without clearing their text; a null number inside a pair is
     * still rendered, for example as "null" through toString.
     */
    fun bindShootingPair(shootingText: TextView, spareText: TextView, value: Pair<Int?, Int?>?) {
        if (value != null) {
            shootingText.text = value.first.toString()
            spareText.text = spareFormat.format(value.second)
        }

        // INVISIBLE rather than GONE keeps each empty slot's space in the row.
        val visibility = if (value != null) View.VISIBLE else View.INVISIBLE
        shootingText.visibility = visibility
        spareText.visibility = visibility
    }
}

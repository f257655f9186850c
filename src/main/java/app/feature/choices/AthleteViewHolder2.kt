/*
 * Holder for athlete rows. It binds an AthleteItem's athlete into an AthleteItemView and wires the
 * follow button to toggleFollowHandler.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.ImageLoader as ImageRepository2

class AthleteViewHolder2(
    private val view: AthleteItemView,
    val toggleFollowHandler: ViewBindingCallback,
) : ListItemViewHolder(view.itemView) {
    /**
     * Adapter-facing constructor that builds the row view itself from the inflater, parent and
     * image loader.
     */
    constructor(
        inflater: LayoutInflater,
        parent: ViewGroup,
        imageRepository: ImageRepository2,
        toggleFollowHandler: ViewBindingCallback
    ) : this(
        view = AthleteItemView(inflater, parent, imageRepository),
        toggleFollowHandler = toggleFollowHandler
    )

    override fun bind(model: ListItem2) {
        val item = (model as AthleteItem)
        val athlete = item.athlete
        // rows in this list always show the followed state
        val followed = true
        view.bind(athlete)
        view.setFollowState(followed)
        // Kind 0 makes ClickListener hand this row's item to toggleFollowHandler. The listener is
        // replaced on every bind, so a recycled view reports its current item.
        view.followButton.setOnClickListener(ClickListener(this, 0, model))
    }
}

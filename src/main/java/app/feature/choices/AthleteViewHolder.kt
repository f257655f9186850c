/*
 * Binds an AthleteRow to an AthleteItemView. It shows the athlete, mirrors the row's selected
 * LiveData into the follow button state for the given lifecycle owner, and hands button clicks to
 * the toggleFollow callback. The secondary constructor builds the item view from an inflater and
 * parent.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ui2.ImageLoader as ImageRepositoryInterface
import app.ui2.ViewLifecycleObserver

class AthleteViewHolder private constructor(
    val view: AthleteItemView,
    private val lifecycleOwner: LifecycleOwner,
    private val toggleFollow: (AthleteRow) -> Unit,
) : BindableViewHolder(view.itemView) {
    private val followState = ViewLifecycleObserver<Boolean>()

    constructor(
        inflater: LayoutInflater,
        parent: ViewGroup,
        imageRepository: ImageRepositoryInterface,
        lifecycleOwner: LifecycleOwner,
        toggleFollow: (AthleteRow) -> Unit,
    ) : this(AthleteItemView(
        inflater = inflater, parent = parent, imageRepository = imageRepository
    ), lifecycleOwner, toggleFollow)

    override fun bind(model: ListItem) {
        // The cast throws ClassCastException if any other ListItem is bound here.
        model as AthleteRow
        view.bind(model.athlete)
        followState.observe(model.selected, lifecycleOwner) {
            view.setFollowState(it)
        }
        view.followButton.setOnClickListener {
            toggleFollow(model)
        }
    }
}

/*
 * Adapts a list of ListItem rows for a RecyclerView and diffs each submitted list with
 * DiffItemCallback. It builds the same holder type whatever the viewType is. Each new holder gets
 * the shared lifecycle owner, image loader and follow callback.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader as ImageRepositoryInterface

/**
 * Shows [ListItem] rows; every row is created as an [AthleteViewHolder] and bound through [BindableViewHolder].
 */
class RowAdapter(
    private val inflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val imageRepository: ImageRepositoryInterface,
    private val toggleFollow: (AthleteRow) -> Unit,
) : ListAdapter<ListItem, BindableViewHolder>(DiffItemCallback<ListItem>()) {

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored, so every row bound here must be an AthleteRow or the holder's cast
     * fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        return AthleteViewHolder(
            inflater = inflater,
            parent = parent,
            imageRepository = imageRepository,
            lifecycleOwner = lifecycleOwner,
            toggleFollow = toggleFollow,
        )
    }

}

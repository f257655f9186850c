package common

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A fragment pager adapter whose pages are a list diffed on a background thread by [differ]. */
abstract class ListFragmentAdapter<T : Any>(
    callback: DiffUtil.ItemCallback<T>,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {
    val differ = AsyncListDiffer(this, callback)

    /** The committed pages; setting it submits a new list to [differ]. */
    var items: List<T>
        get() = differ.currentList
        set(value) = differ.submitList(value)

    override fun getItemCount() = differ.currentList.size
}

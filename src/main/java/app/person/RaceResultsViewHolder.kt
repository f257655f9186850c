/*
 * Inflates item_category_tabs into a CategoryTabsBinding and fills its tab strip with one tab per
 * RaceSection offered by the bound ResultTopicItem. The listener registered in init reads the
 * shared item field and passes a newly picked category to the item's changeListener. bind clears
 * that field while it rebuilds the tabs and sets it again only at the end, so tabs selected during
 * the rebuild are not reported as user choices.
 */
package app.person

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui2.ImageLoader
import com.belvolin.app.R
import com.belvolin.app.feature.race.RaceItem
import com.belvolin.app.feature.race.ResultTopicItem
import com.google.android.material.tabs.TabLayout

/**
 * Result list header (item_category_tabs): one tab per result category (finish, shooting,
 * skiing); picking a tab hands the category to the item's change listener. The shooting and
 * skiing tabs show only when the race has split-time analysis.
 */
class RaceResultsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val imageRepository: ImageLoader,
    val columns: Int,
    val rows: Int
) : BindingViewHolder<CategoryTabsBinding>(inflater.inflate(R.layout.item_category_tabs, parent, false).let {
    CategoryTabsBinding(it as ConstraintLayout, it.findViewById(R.id.category_title), it.findViewById(R.id.category_tabs))
}) {
    // Null before the first bind and while bind rebuilds the tabs; the listener ignores selections
    // in both states.
    private var item: ResultTopicItem? = null

    init {
        binding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val current = item ?: return
                // bind sets each tab's tag to its RaceSection, so this cast holds for every tab
                // made there.
                val section = tab.tag as RaceSection
                // Only a category that differs from the item's current one reaches changeListener,
                // so re-announcing the current selection does nothing.
                if (current.selectedCategory != section) current.changeListener(section)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun bind(item: RaceItem) {
        item as ResultTopicItem
        // addTab with selected set to true selects the tab and notifies the listener; a null item
        // keeps those calls from reaching changeListener.
        this.item = null
        // A highlighted item gets every RaceSection in enum order; any other item gets a single
        // FINISH_LIST tab.
        val sections = if (item.highlighted) RaceSection.values().toList() else listOf(RaceSection.FINISH_LIST)
        binding.categoryTitle.text = item.topicViewModel?.video?.title
        binding.categoryTabs.removeAllTabs()
        for (section in sections) {
            // For example, FINISH_LIST is labelled "Finish list". The tab equal to
            // selectedCategory is added as the selected one.
            binding.categoryTabs.addTab(binding.categoryTabs.newTab().setText(section.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }).setTag(section), section == item.selectedCategory)
        }
        this.item = item
    }
}

/** Binding of item_category_tabs: a title and the category tabs. */
class CategoryTabsBinding(val rootView: ConstraintLayout, val categoryTitle: TextView, val categoryTabs: TabLayout) : androidx.viewbinding.ViewBinding {
    override fun getRoot() = rootView
}

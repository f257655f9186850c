/*
 * Binds a row showing an image, team name, bib, one tab per leg and a follow button. Tab
 * selections are reported as 1-based leg numbers to legChangeListener, and the button's click runs
 * toggleFollow through ActionClickListener action 0 while its label follows item.isFollowing. Bind
 * can repeat on a recycled holder, so the selection listener and leg count are kept in fields
 * between binds.
 */
package elnolor

import androidx.appcompat.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import app.live.DeferredProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import com.belvolin.app.feature.live.athlete.TeamItemViewModel
import app.ui3.TabPagerBinding
import app.ui2.ViewLifecycleObserver

class LegTabsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val legChangeListener: AthleteCallbacks,
    val toggleFollow: DeferredProvider
) : BindingViewHolder<TabPagerBinding>(inflate(inflater, parent)) {

    /**
     * Format string for tab titles, filled with the 1-based leg number.
     */
    val tabTitleFormat = inflater.context.getString(2132017524)
    val followState = ViewLifecycleObserver<Boolean>()
    /**
     * The listener added by the last bind, kept so the next bind can remove it.
     */
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Number of tabs built so far; starting at 0, an item with 0 legs builds none.
     */
    var legCount: Int = 0

    init {
        with(binding.tabLayout) {
            setTabTextColors(AppCompatResources.getColorStateList(itemView.context, 2131100502))
        }
    }

    override fun bind(model: AthleteItemViewModel) {
        val item = model as TeamItemViewModel

        binding.imageView.setImageResource(item.rank)
        binding.subtitleView.text = item.teamName
        binding.titleView.text = item.bib

        with(binding.tabLayout) {
            // Removing the old listener first keeps the tab rebuild and the selectTab below from
            // calling legChangeListener; the new one is added only after selection.
            tabSelectedListener?.let { removeOnTabSelectedListener(it) }

            // Tabs are only rebuilt when the number of legs changes.
            if (legCount != item.points) {
                legCount = item.points
                removeAllTabs()

                // For 3 legs this builds tabs titled by the format with 1, 2 and 3, each tagged
                // with its number.
                repeat(item.points) { position ->
                    newTab().let {
                        it.text = String.format(tabTitleFormat, position + 1)
                        it.tag = position + 1
                        addTab(it)
                    }
                }
            }

            // position is 1-based: 2 selects getTabAt(1), the second tab, and 0 or less leaves the
            // selection as it is.
            if (item.position > 0) {
                selectTab(getTabAt(item.position - 1), true)
            }

            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val legNumber = tab.tag as Int
                    legChangeListener(legNumber)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }.let {
                addOnTabSelectedListener(it)
                tabSelectedListener = it
            }
        }

        // The label shows unfollow when isFollowing is true and follow otherwise.
        followState.observe(item.isFollowing, lifecycleOwner) { binding.button.setText(if (it) R.string.button_unfollow else R.string.button_follow) }

        binding.button.setOnClickListener(ActionClickListener(0, this))
    }

    companion object {
        /**
         * Inflates without attaching to parent and looks up five child views by id; any missing
         * one throws NullPointerException naming its resource, and the root must be a
         * ConstraintLayout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TabPagerBinding {
            val rootView = inflater.inflate(2131558586, parent, false)
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, 2131362450)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362450)}")
            val titleView = ViewBindings.findChildViewById<TextView>(rootView, 2131362870)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362870)}")
            val stateView = ViewBindings.findChildViewById<ImageView>(rootView, 2131362871)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362871)}")
            val button = ViewBindings.findChildViewById<AppCompatButton>(rootView, 2131362872)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362872)}")
            val subtitleView = ViewBindings.findChildViewById<TextView>(rootView, 2131362873)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(2131362873)}")
            return TabPagerBinding(rootView as ConstraintLayout, tabLayout, titleView, stateView, button, subtitleView)
        }
    }
}

/*
 * Bottom card view that inflates its own layout, forwards four control buttons to the current
 * LiveCardState and hosts a ViewPager2 of live pages. Taps on the config, start/stop, clear and
 * start-list buttons are ignored while cardState is null. The nested adapter builds one fragment
 * per page from its differ's current list. The pager's page-selected callback refreshes earlier
 * pages only once ready is true.
 */
package com.belvolin.app.feature.live

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.belvolin.app.R
import common.ListFragmentAdapter
import common.PagerHost
import databinding.WidgetLiveBottomCardBinding
import app.live.AthletesFragment2 as IntermediateFragment
import liveui.LiveCardState
import live.BottomCardListener
import app.live.ActionClickListener
import app.live.LivePageChangeListener
import app.live.MixedClickListener
import app.live.NavClickListener
import app.live.NewsletterClickListener
import app.live.PageItem as LivePage
import app.live.LeaderboardMode as LivePageType
import app.live.LeaderboardFragment as RangeFragment

class LiveBottomCard(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    val binding: WidgetLiveBottomCardBinding

    private var cardState: LiveCardState? = null
    lateinit var adapter: BottomCardPagerAdapter
    lateinit var listener: BottomCardListener
    /**
     * Gates the refresh callback below. adapter must be assigned before this becomes true, because
     * reading an unassigned lateinit property throws.
     */
    var ready = false

    init {
        // With attachToRoot true, inflate adds the layout's children under this card and returns
        // the card itself, so the binding is built from this view.
        val root = LayoutInflater.from(context).inflate(R.layout.widget_live_bottom_card, this, true)
        binding = WidgetLiveBottomCardBinding.bind(root)

        binding.pidsConfig.setOnClickListener {
            cardState?.onConfigRequested()
        }
        binding.taStart.setOnClickListener {
            cardState?.onStartStopToggleRequested()
        }
        binding.clear.setOnClickListener {
            cardState?.onWeaponClearRequested()
        }
        binding.taConfig.setOnClickListener {
            cardState?.onStartListConfigRequested()
        }

        // Page buttons: previous, back one from the last page, jump to the last page, next.
        binding.previous.setOnClickListener(ActionClickListener(0, this))
        binding.close.setOnClickListener(NewsletterClickListener(0, this))
        binding.play.setOnClickListener(MixedClickListener(0, this))
        binding.next.setOnClickListener(NavClickListener(0, this))
        binding.pager.registerOnPageChangeCallback(LivePageChangeListener(this))
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (!ready) {
                        return
                    }
                    (1..position).forEach {
                        adapter?.notifyItemChanged(it)
                    }
                }
            },
        )
    }

    fun setTitleText(text: CharSequence) {
        binding.title.text = text
    }

    /**
     * Supplies the pager with fragments and stable ids from the list held by the inherited differ.
     */
    class BottomCardPagerAdapter(
        lifecycle: PagerHost,
        fm: FragmentManager,
        scope: Lifecycle,
    ) : ListFragmentAdapter<LivePage>(lifecycle, fm, scope) {
        // ids of the pages that are currently present; none until the first list is committed
        @JvmField var itemIds: Set<Long> = emptySet()

        override fun createFragment(position: Int): Fragment {
            val item = differ.currentList[position]
            return when (item.getViewType()) {
                // Intermediate pages get their page id under the "pid" argument key; range pages
                // are created without arguments.
                LivePageType.INTERMEDIATE -> IntermediateFragment().apply {
                    arguments = Bundle().apply {
                        putString("pid", item.pageId)
                    }
                }
                LivePageType.RANGE -> RangeFragment()
            }
        }

        override fun getItemId(position: Int): Long {
            // The id is the page id's hashCode widened to Long, so a page keeps the same id across
            // list updates. itemIds must hold ids computed the same way for containsItem to match
            // them.
            return differ.currentList[position].pageId.hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            // A pager restored before the first list is committed finds no page present.
            return itemIds.contains(itemId)
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}

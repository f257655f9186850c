/*
 * Shows one athlete's item list in a RecyclerView, using a view model shared with the parent
 * fragment. onCreateView reads the "pid" argument and asks the view model for that athlete. Only
 * when both are non-null does it set up the list, adapter and divider. It then feeds flow.items
 * through the athletes holder into a kind-0 BindingObserver, which submits each emitted list to
 * the adapter. onDestroyView stops both holders before the view is torn down.
 */
package app.live

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DiffItemCallback
import ui.GroupedDividerDecoration as DrawableDividerDecoration
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R

/**
 * A fragment representing a list of Items.
 */
class AthletesFragment2 : Fragment() {

    /**
     * Scoped to the parent fragment, so sibling fragments share one LeaderboardViewModel.
     */
    private val viewModel: LeaderboardViewModel by viewModels({ requireParentFragment() })
    /**
     * Started in onCreateView against the view lifecycle and stopped in onDestroyView, so the view
     * is observed only while it exists.
     */
    val athletes = ViewLifecycleObserver<List<ListItem>>()
    val pairState = ViewLifecycleObserver<Pair<Int, Int>>()

    /**
     * areSameGroup returns true for every pair of positions, so the base decoration treats the
     * whole list as a single group.
     */
    class SeparatorDecoration(drawable: Drawable, orientation: Int) : DrawableDividerDecoration(drawable, orientation) {
        override fun areSameGroup(position: Int, otherPosition: Int) = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        (arguments?.getString("pid")?.let { pid ->
            viewModel.findAthlete(pid)
        })?.let { flow ->
            val context = requireContext()
            // Reached only when a pid argument exists and findAthlete returned non-null; otherwise
            // the inflated view is returned with no layout manager or adapter on the list.
            val list = view.findViewById<RecyclerView>(R.id.list)
            list.layoutManager = LinearLayoutManager(context)
            // Holders get viewLifecycleOwner rather than the fragment, so anything they observe
            // follows the view's lifecycle.
            val adapter = AthleteAdapter(inflater, viewLifecycleOwner, ShootingClickListener(this))
            list.adapter = adapter
            // The drawable is forced non-null, so a missing small_divider resource throws here.
            list.addItemDecoration(
                SeparatorDecoration(
                    ContextCompat.getDrawable(
                        context, R.drawable.small_divider
                    )!!, 1
                )
            )
            // Kind 0 makes BindingObserver cast its target to AthleteAdapter and call submitList
            // with each emitted list.
            athletes.observe(flow.items, viewLifecycleOwner, BindingObserver(0, adapter))
        }
        return view
    }

    /**
     * ListAdapter diffs submitted lists with DiffItemCallback, and each item's enabled flag picks
     * its holder type.
     */
    class AthleteAdapter(val inflater: LayoutInflater, val lifecycleOwner: LifecycleOwner, val clickListener: ShootingClickListener) : ListAdapter<ListItem, BaseViewHolder>(DiffItemCallback()) {
        /**
         * Read once from resources and handed to every ShootingBoardViewHolder.
         */
        val placeholder: String = inflater.context.getString(R.string.str_placeholder)

        override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
            val item = getItem(i)
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // getItemViewType only yields 0 or 1, so the throwing branch is reached only if the
            // two methods fall out of step.
            val holder: BaseViewHolder = when (viewType) {
                0 -> ResultViewHolder2(inflater, parent, lifecycleOwner, clickListener)
                1 -> ShootingBoardViewHolder(inflater, parent, placeholder, lifecycleOwner, clickListener)
                else -> throw IllegalStateException("Invalid type $viewType")
            }
            return holder
        }

        /**
         * For example, an item with enabled true gets type 1 and is shown by a
         * ShootingBoardViewHolder.
         */
        override fun getItemViewType(i: Int) = if (getItem(i).enabled) { 1 } else { 0 }
    }

    /**
     * Observations are removed before super.onDestroyView, so no update arrives for a view that is
     * going away.
     */
    override fun onDestroyView() {
        pairState.unobserve()
        athletes.unobserve()
        super.onDestroyView()
    }

}

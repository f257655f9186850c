/*
 * Shows a leaderboard as a recycler list, reading rows from a view model shared with the parent
 * fragment. When the view is created, the adapter is tied to the source's mediator through
 * ObserverBinding kind 0, which submits each new list, and that subscription is removed when the
 * view is destroyed. Each bound row also observes its own follow and row-state values against the
 * holder's lifecycle owner.
 */
package app.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.ui2.DiffItemCallback
import app.ui2.ViewLifecycleObserver
import app.ui3.RecyclerListBinding

class LeaderboardFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so fragments under the same parent share this view model;
     * requireParentFragment throws if there is no parent.
     */
    private val viewModel: LeaderboardViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Holds the one list subscription so onDestroyView can drop it.
     */
    private val bindings = ViewLifecycleObserver<List<LeaderboardRangeItemViewModel>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerListBinding.inflate(inflater, container, false)
        // With no source the bare root is returned: no layout manager, adapter or observer is
        // attached, so the list stays empty.
        val context = viewModel.source ?: return binding.root
        binding.rvLeaderboard.layoutManager = LinearLayoutManager(this.context)
        // The view lifecycle owner is passed rather than the fragment, so row observers are tied
        // to the view's lifetime.
        val adapter = LeaderboardFragmentAdapter(inflater, viewLifecycleOwner, LeaderboardClickListener(this))
        binding.rvLeaderboard.adapter = adapter
        bindings.observe(context.mediator, viewLifecycleOwner, ObserverBinding(0, adapter))
        return binding.root
    }

    override fun onDestroyView() {
        // Unobserving before super stops lists from reaching the adapter of a destroyed view.
        bindings.unobserve()
        super.onDestroyView()
    }


    class LeaderboardFragmentAdapter(
        private val inflater: LayoutInflater,
        private val lifecycleOwner: LifecycleOwner,
        private val clickListener: LeaderboardClickListener,
    ) : ListAdapter<LeaderboardRangeItemViewModel, ResultViewHolder>(DiffItemCallback<LeaderboardRangeItemViewModel>()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            return ResultViewHolder(inflater, parent, lifecycleOwner, clickListener)
        }

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            val model = getItem(position)
            holder.followBindings.observe(model.followed, holder.lifecycleOwner, ObserverCallback2(holder, 1))
            holder.binding.primaryText.text = model.bib
            // Flags 0 is the legacy HTML mode, so markup in the name is rendered rather than shown
            // as raw tags.
            holder.binding.secondaryText.text = HtmlCompat.fromHtml(model.name, 0)
            holder.binding.thirdText.text = model.nat
            holder.binding.fourthText.text = model.lane.toString()
            // Row state is observed each bind, so a recycled holder picks up the new item's state.
            holder.rowStateBindings.observe(model.rowState, holder.lifecycleOwner, SwitchObserver(1, holder))
            holder.itemView.setOnClickListener(ViewClickListener(model, 0, holder))
        }
    }
}

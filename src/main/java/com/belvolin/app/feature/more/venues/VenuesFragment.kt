/*
 * Builds the venue list screen. It inflates a layout whose root is a RecyclerView and attaches the
 * venue adapter with a linear layout and a section decoration. The view model feeds it both items
 * and errors, observed for the view's lifetime, and a venue click navigates to that venue's
 * details by id.
 */
package com.belvolin.app.feature.more.venues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType.TITLE
import com.belvolin.app.feature.more.venues.VenueListAdapter.ViewType.VENUE
import app.core.navigateSafely
import app.country.IocCountryResolver
import app.ui3.RecyclerBinding
import javax.inject.Inject
import app.ui2.SectionHighlightDecoration
import app.state.ErrorHandler
import venues.BaseVenuesFragment
import venues.OpenVenueDetails

/**
 * Screen with a list of all venues
 */
class VenuesFragment : BaseVenuesFragment(R.layout.fragment_venues) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // The layout is inflated without attaching it to the container. The cast below assumes the
        // layout's root view is a RecyclerView.
        val rootView = inflater.inflate(R.layout.fragment_venues, container, false)
            ?: throw NullPointerException("rootView")
        val list = rootView as RecyclerView
        val binding = RecyclerBinding(list, list)
        val adapter = VenueListAdapter(
            LayoutInflater.from(requireContext()),
            worldDataProvider,
            ::onVenueClicked
        )
        binding.list.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
            // The decoration gets the adapter, both view type ordinals and the separator color.
            addItemDecoration(
                SectionHighlightDecoration(adapter,
                    setOf(TITLE.ordinal, VENUE.ordinal),
                    ContextCompat.getColor(requireContext(), R.color.md_list_item_separator),
                    false)
            )
        }
        errorIndication.createObserver(binding.root, requireActivity()).run {
            // Inside run the error observer is this, so it is registered against the view
            // lifecycle and stops when the view is destroyed.
            viewModel.error.observe(this@VenuesFragment.viewLifecycleOwner, this)
        }
        // Each new list goes to submitList, where ListAdapter diffs it against the current one.
        viewModel.items.observe(this@VenuesFragment.viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    /**
     * Navigates onwards for the clicked venue
     */
    private fun onVenueClicked(organizerId: String) {
        findNavController()
            .navigateSafely(OpenVenueDetails(organizerId))
    }

    /**
     * View model scoped to this fragment
     */
    private val viewModel: VenuesViewModel by viewModels()

    /**
     * Both injected fields are read in onCreateView, so injection must happen before the view is
     * created.
     */
    @Inject
    lateinit var errorIndication: ErrorHandler

    @Inject
    lateinit var worldDataProvider: IocCountryResolver
}

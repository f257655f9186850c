/*
 * Shows announcements in a RecyclerView and opens the announcement destination when one is chosen.
 * onViewCreated sets up the adapter, a highlight decoration for announcement rows and LiveData
 * observers. Items from the view model go to the adapter and errors go to the ErrorHandler, while
 * followed venues and seen announcements from FollowPreferences are passed back to the view model.
 * Clicks come either straight from the adapter or through the view model's announcementClicks
 * channel, which is collected only between onStart and onStop.
 */
package com.belvolin.app.feature.loc.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.navigateSafely
import app.prefs.FollowPreferences
import app.state.ErrorHandler
import app.ui2.SectionHighlightDecoration
import app.ui3.RecyclerSimpleBinding
import announcements.ActionToAnnouncement
import announcements.AnnouncementsViewModel
import announcements.LocAnnouncementsFragmentBase
import com.belvolin.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

@AndroidEntryPoint
class LocAnnouncementsFragment : LocAnnouncementsFragmentBase(R.layout.fragment_loc_announcements) {
    val viewModel by viewModels<AnnouncementsViewModel>()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var sharedRepository: FollowPreferences

    private var collectJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Opens announcements requested by the view model while the fragment is started
        collectJob = viewModel.announcementClicks.receiveAsFlow().onEach {
            onAnnouncementClicked(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Collection stops before super.onStop, so clicks sent while the fragment is stopped wait
        // in the channel until the next onStart collects them.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root view must itself be the RecyclerView, or this cast throws.
        val rvb: RecyclerSimpleBinding = RecyclerSimpleBinding.bind(view as RecyclerView)
        val inflater = LayoutInflater.from(requireContext())
        val adapter = AnnouncementsAdapter(inflater, ::onAnnouncementClicked)
        val layoutManager = LinearLayoutManager(requireContext())
        rvb.recycler.adapter = adapter
        rvb.recycler.layoutManager = layoutManager

        // Only rows whose view type equals ANNOUNCEMENT's ordinal, the value getItemViewType
        // returns for announcements, are highlighted, so title rows are left out.
        rvb.recycler.addItemDecoration(
            SectionHighlightDecoration(
                adapter,
                setOf(AnnouncementsAdapter.ItemViewType.ANNOUNCEMENT.ordinal),
                ContextCompat.getColor(requireContext(), R.color.divider_dark_red),
                reverse = false,
            )
        )

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.errors.observe(viewLifecycleOwner, errorHandler.createObserver(rvb.recycler, requireActivity()))
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }

        sharedRepository.followedVenuesLive.observe(viewLifecycleOwner) {
            viewModel.onFollowedVenuesChanged(it)
        }
        sharedRepository.seenAnnouncementsLive.observe(viewLifecycleOwner) {
            viewModel.onSeenAnnouncementsChanged(it)
        }
    }

    private fun onAnnouncementClicked(announcement: LocAnnouncement) {
        findNavController().navigateSafely(ActionToAnnouncement(announcement))
    }
}

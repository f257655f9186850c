/*
 * Shows the more menu as a RecyclerView list driven by MoreViewModel. Item taps go to the view
 * model, its item state refills the adapter, and its action flow drives navigation. Navigation
 * actions are collected only between onStart and onStop, while errors and items are observed for
 * the whole view lifetime.
 */
package com.belvolin.app.feature.more

import com.belvolin.app.R
import app.core.AnalyticsScreen
import app.core.AnalyticsTracker as AppAnalytics
import app.core.navigateSafely
import more.HiltMoreFragment
import more.ItemAdapter
import more.MoreViewModel
import app.state.ErrorHandler

import androidx.navigation.fragment.NavHostFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MoreFragment : HiltMoreFragment(R.layout.fragment_more) {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AppAnalytics

    val viewModel: MoreViewModel by viewModels()

    /**
     * Holds the running action collection so that onStop can cancel it; it is null while the
     * fragment is stopped.
     */
    private var collectJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Restarted on each onStart so that navigation only runs while the fragment is started.
        collectJob = viewModel.actionFlow
            .onEach { NavHostFragment.findNavController(this).navigateSafely(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Cancelling before super.onStop means no navigation call runs once the fragment has
        // stopped.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorState.observe(viewLifecycleOwner, errorHandler.createObserver(view, requireActivity()))
        val adapter = ItemAdapter(LayoutInflater.from(requireContext())) {
            viewModel.onAction(it)
        }
        (view as RecyclerView).adapter = adapter
        viewModel.itemsState.observe(viewLifecycleOwner, adapter::update)

        appAnalytics.logScreenView(AnalyticsScreen.MORE, null)
    }
}

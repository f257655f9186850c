/*
 * Shows a tab strip with one tab per category type and keeps it in two-way sync with a
 * StatsCategoryModel's category LiveData. Tabs are built once per holder in init, each tagged with
 * its enum value. Bind then observes the model and installs a tab-selected listener that writes
 * the chosen tag back into the model. Each bind and each tab selection logs a screen view for the
 * current category.
 */
package com.belvolin.app.feature.stats

import app.core.AnalyticsScreen
import app.core.AnalyticsTracker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.belvolin.app.R
import app.ui2.ViewLifecycleObserver
import app.ui3.TabBinding
import app.stats.ui.BaseViewHolder
import app.stats.ui.TabCategoryObserver

class CategoryViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val viewLifecycleOwner: LifecycleOwner,
    private val appAnalytics: AnalyticsTracker,
) : BaseViewHolder<TabBinding>(TabBinding.inflate(inflater, parent)) {
    internal val tabLayout: TabLayout = this.binding.tabLayout
    internal val categories = StatsCategoryModel.CategoryType.entries
    private val categoryUpdates = ViewLifecycleObserver<StatsCategoryModel.CategoryType>()
    internal var tabListener: TabLayout.OnTabSelectedListener? = null

    init {
        binding.titleText.setText(R.string.results_standings_title)
        tabLayout.setTabTextColors(
            androidx.core.content.ContextCompat.getColorStateList(tabLayout.context, R.color.black_white)
        )
        tabLayout.removeAllTabs()
        categories.forEach {
            val tab = tabLayout.newTab()
            // newTab sets the tab's parent to this TabLayout, so the title string is resolved from
            // that layout's resources.
            val tabText = requireNotNull(tab.parent) { "Tab not attached to a TabLayout" }.resources.getText(it.title)
            tab.text = tabText
            tab.tag = it
            // Only the first tab added is selected, because tabCount is 0 just then; later tabs
            // are added unselected.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
        }
    }

    override fun bind(model: StatsItem) {
        model as StatsCategoryModel
        // Drops the listener from a previous bind so a recycled holder does not keep writing into
        // an older model.
        tabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabListener = null
        trackCategory(model.category.value)
        categoryUpdates.observe(model.category, viewLifecycleOwner, TabCategoryObserver(this, model))
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag set in init holds the category type, so this cast reverses that
                // assignment.
                model.category.value = tab.tag as StatsCategoryModel.CategoryType
                trackCategory(model.category.value)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }.apply { tabLayout.addOnTabSelectedListener(this) }
    }

    private fun trackCategory(category: StatsCategoryModel.CategoryType?) {
        // A null category fails with IllegalStateException rather than skipping the log.
        when (category ?: error("Missing category value")) {
            StatsCategoryModel.CategoryType.STANDINGS -> {
                appAnalytics.logScreenView(AnalyticsScreen.RESULTSSTANDINGS_STANDINGS, null)
            }
            StatsCategoryModel.CategoryType.RESULTS -> {
                appAnalytics.logScreenView(AnalyticsScreen.RESULTSSTANDINGS_RESULTS, null)
            }
        }
    }
}

/*
 * Sets up the news list screen once its view exists. It sizes images from the window width, builds
 * a NewsAdapter linked to the view model through three handler objects, and adds decorations keyed
 * on the adapter's item-type ordinals. The view model's items feed submitList, and its uiState
 * goes to an observer from the error handler; both are tied to the view lifecycle. The handlers
 * are the only path from rows back to the view model. Tab and filter choices change the view
 * model's selection and then reload or rebuild the items, and play-state changes update the header
 * title.
 */
package com.belvolin.app.feature.news

import app.core.AnalyticsScreen
import app.core.AnalyticsTracker as AppAnalytics
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.R
import app.ui2.ImageLoader
import app.ui2.PlaybackSession
import app.ui2.SectionHighlightDecoration
import app.ui2.SpacingDecoration
import databinding.FragmentNewsBinding
import app.state.ErrorHandler
import javax.inject.Inject
import app.news.HiltNewsFragment

class NewsFragment : HiltNewsFragment(R.layout.fragment_news) {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appAnalytics: AppAnalytics

    private val viewModel: NewsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's root is the list that gets the adapter, layout manager, scroll listener
        // and decorations inside apply.
        FragmentNewsBinding.bind(view).root.apply {
            // From Android R onward the width comes from the current window bounds; older releases
            // fall back to the deprecated display metrics.
            val width: Int =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requireActivity().windowManager.currentWindowMetrics.bounds.width()
                } else {
                    DisplayMetrics().let {
                        @Suppress("DEPRECATION")
                        requireActivity().windowManager.defaultDisplay.getMetrics(it)
                        it.widthPixels
                    }
                }
            val context = requireContext()
            // Scales the screen width by the ratio of two dimensions, multiplying before dividing
            // so integer division loses less. For example, a width of 1080 with dimensions 120 and
            // 360 gives 1080 * 120 / 360 = 360.
            val thumbnailWidth =
                width * context.resources.getDimensionPixelSize(R.dimen.news_thumbnail_width) / context.resources.getDimensionPixelSize(
                    R.dimen.news_image_width
                )
            val inflater = LayoutInflater.from(requireContext())
            val onTabChanged = TabChangeHandler(viewModel)
            val onVideoFilterChanged = VideoFilterHandler(viewModel)
            val onVideoPlay = PlayVideoHandler(viewModel)
            val adapter = NewsAdapter(
                inflater, imageLoader, width, thumbnailWidth, viewLifecycleOwner,
                onTabChanged, onVideoFilterChanged, onVideoPlay
            )
            val layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            this.layoutManager = layoutManager
            // Reload once the list is scrolled back to its first item
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Position 0 comes back only when the first row is fully shown. NO_POSITION
                    // (-1) never matches. onScrolled fires on every scroll step, so tryReload can
                    // be called many times while the top row stays fully visible.
                    val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstItem == 0) {
                        viewModel.tryReload()
                    }
                }
            }
            addOnScrollListener(scrollListener)

            // Both decorations take the background colour and differ only in their set of type
            // ordinals and the final flag. This one covers the content rows, and the next one
            // covers only the filter row.
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter,
                    setOf(
                        NewsAdapter.ItemType.SUMMARY.ordinal,
                        NewsAdapter.ItemType.VIDEO.ordinal,
                        NewsAdapter.ItemType.VIEW_MORE.ordinal,
                        NewsAdapter.ItemType.LOADING_INDICATOR.ordinal,
                    ),
                    ContextCompat.getColor(requireContext(), R.color.background),
                    false
                )
            )
            addItemDecoration(
                SectionHighlightDecoration(
                    adapter,
                    setOf(NewsAdapter.ItemType.FILTER.ordinal),
                    ContextCompat.getColor(requireContext(), R.color.background),
                    true
                )
            )
            // These are ordered pairs of type ordinals. Each pair starts with SUMMARY or VIDEO,
            // followed by the same type, VIEW_MORE or LOADING_INDICATOR. No pair mixes SUMMARY
            // with VIDEO or involves TITLE or FILTER.
            val spacingRules = setOf(
                NewsAdapter.ItemType.SUMMARY.ordinal to NewsAdapter.ItemType.SUMMARY.ordinal,
                NewsAdapter.ItemType.SUMMARY.ordinal to NewsAdapter.ItemType.VIEW_MORE.ordinal,
                NewsAdapter.ItemType.SUMMARY.ordinal to NewsAdapter.ItemType.LOADING_INDICATOR.ordinal,
                NewsAdapter.ItemType.VIDEO.ordinal to NewsAdapter.ItemType.VIDEO.ordinal,
                NewsAdapter.ItemType.VIDEO.ordinal to NewsAdapter.ItemType.VIEW_MORE.ordinal,
                NewsAdapter.ItemType.VIDEO.ordinal to NewsAdapter.ItemType.LOADING_INDICATOR.ordinal,
            )
            addItemDecoration(
                SpacingDecoration(
                    adapter,
                    spacingRules,
                    resources.getDimensionPixelSize(R.dimen.news_spacing_height)
                )
            )
            val observer = errorHandler.createObserver(this, requireActivity())
            viewModel.uiState.observe(viewLifecycleOwner, observer)

            // Each emitted list goes to submitList, which diffs it against the list shown now.
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.items.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }
            appAnalytics.trackScreen(AnalyticsScreen.NEWS_LATEST,  null)
        }
    }

    class TabChangeHandler(private val viewModel: NewsViewModel) :
        (TitleItem.TitleTab) -> Unit {

        /**
         * updateItems(false) runs only when tryReload returns false, so a tab change always leads
         * to either a reload attempt or a rebuild.
         */
        override fun invoke(tab: TitleItem.TitleTab) {
            viewModel.titleItem.selectedTab = tab
            // The filter is expanded exactly when the VIDEOS tab is chosen; choosing any other tab
            // collapses it.
            viewModel.filterItem.expanded.value = tab == TitleItem.TitleTab.VIDEOS
            if (!viewModel.tryReload()) {
                viewModel.updateItems(false)
            }
        }
    }

    class VideoFilterHandler(private val viewModel: NewsViewModel) :
        (VideoFilterItem.VideoCategory?) -> Unit {

        override fun invoke(category: VideoFilterItem.VideoCategory?) {

            // A null category changes nothing.
            category?.let {
                viewModel.filterItem.selection.selectedKey = it
                // ALL_VIDEOS follows the same reload-or-rebuild path as a tab change. Any other
                // category calls updateItems(true) first and then launches fetchVideos(0) through
                // jobRunner in viewModelScope, so the fetch is bound to the view model rather than
                // to this view.
                if (category == VideoFilterItem.VideoCategory.ALL_VIDEOS) {
                    if (!viewModel.tryReload()) {
                        viewModel.updateItems(false)
                    }
                } else {
                    viewModel.updateItems(true)
                    viewModel.jobRunner.launch(
                        viewModel.viewModelScope,
                        { viewModel.fetchVideos(0) }
                    )
                }
            }
        }
    }

    class PlayVideoHandler(private val viewModel: NewsViewModel) :
        (PlaybackSession, Boolean) -> Unit {

        /**
         * headerTitle holds the sys id of the video that last started. A stop clears it only when
         * it still names the stopping video. For example, if A starts, then B starts, then A
         * stops, the title stays B.
         */
        override fun invoke(item: PlaybackSession, playing: Boolean) {
            println("Play updated: ${item.state.sys.id} : $playing")
            val headerTitle = viewModel.headerTitle
            val video = item.state
            if (playing) {
                headerTitle.value = video.sys.id
            } else {
                if (headerTitle.value == video.sys.id) {
                    headerTitle.value = null
                }
            }
        }
    }
}

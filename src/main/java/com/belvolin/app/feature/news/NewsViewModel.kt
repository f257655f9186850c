/*
 * Builds the news screen's row list and loads content for the selected tab and video category. One
 * dataset holds news summaries and four hold videos, one per category, and getCurrentDatasetType
 * picks one from titleItem and filterItem. loadPage shows the loading row, then starts the fetch
 * on jobRunner. Each dataset has its own refresh timer, checked by tryReload.
 */
package com.belvolin.app.feature.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentful.AnnouncementRepository
import app.di.BaseApplication
import app.news.UpdateArticleCountAction
import app.state.WrappedError
import app.ui2.RestartableJob
import app.ui2.ThrottleTimestamp
import com.belvolin.app.feature.news.TitleItem.TitleTab
import com.belvolin.app.feature.news.VideoFilterItem.VideoCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class NewsViewModel(
  context: BaseApplication,
  internal val repository: AnnouncementRepository,
) : ViewModel() {
  internal class Dataset<T : NewsListItem> {
    var items: List<T> = emptyList()
    /**
     * 5 * 60 * 1_000 = 300000 ms, so each dataset may refresh at most once per five minutes.
     */
    val refreshTimer = ThrottleTimestamp(timeoutMillis = 5 * 60 * 1_000L)
  }
  internal enum class DatasetType {
    NEWS,
    VIDEOS_ALL_VIDEOS,
    VIDEOS_HIGHLIGHTS,
    VIDEOS_INTERVIEWS,
    VIDEOS_FEATURE
  }

  internal val summaryDataset = Dataset<SummaryItem>()
  private val videoDatasets =
    listOf(
      Dataset<VideoListItem>(),
      Dataset<VideoListItem>(),
      Dataset<VideoListItem>(),
      Dataset<VideoListItem>(),
    )

  private fun datasetFor(type: DatasetType): Dataset<out NewsListItem> {
    return when (type) {
      DatasetType.NEWS -> summaryDataset
      DatasetType.VIDEOS_ALL_VIDEOS,
      DatasetType.VIDEOS_HIGHLIGHTS,
      DatasetType.VIDEOS_INTERVIEWS,
      DatasetType.VIDEOS_FEATURE -> videoDatasetFor(type)
    }
  }

  /**
   * Indexes follow DatasetType order: all videos 0, highlights 1, interviews 2, feature 3. NEWS
   * throws IllegalStateException.
   */
  internal fun videoDatasetFor(type: DatasetType): Dataset<VideoListItem> {
    return when (type) {
      DatasetType.VIDEOS_ALL_VIDEOS -> videoDatasets[0]
      DatasetType.VIDEOS_HIGHLIGHTS -> videoDatasets[1]
      DatasetType.VIDEOS_INTERVIEWS -> videoDatasets[2]
      DatasetType.VIDEOS_FEATURE -> videoDatasets[3]
      else -> error("Not a video dataset")
    }
  }

  internal fun getCurrentDatasetType(): DatasetType {
    return when (titleItem.selectedTab) {
      TitleTab.NEWS -> DatasetType.NEWS
      TitleTab.VIDEOS ->
        when (filterItem.selection.selectedKey!!) {
          VideoCategory.ALL_VIDEOS -> DatasetType.VIDEOS_ALL_VIDEOS
          VideoCategory.HIGHLIGHTS -> DatasetType.VIDEOS_HIGHLIGHTS
          VideoCategory.INTERVIEWS -> DatasetType.VIDEOS_INTERVIEWS
          VideoCategory.FEATURE -> DatasetType.VIDEOS_FEATURE
        }
    }
  }

  val items = MutableLiveData<List<NewsListItem>>(emptyList())

  val headerTitle = MutableLiveData<String?>(null)

  val uiState = MutableLiveData<WrappedError?>()

  val titleItem = TitleItem()
  val filterItem = VideoFilterItem(context.resources)
  private val loadMoreItem = LoadMoreItem(UpdateArticleCountAction(0, this, NewsViewModel::class.java, "loadMoreItems", "loadMoreItems()V", 0))
  private val loadingItem = LoadingItem()

  val jobRunner = RestartableJob()

  /**
   * Must stay below titleItem, filterItem and the datasets, which it reads. The start tab is
   * VIDEOS, so the filter starts expanded.
   */
  init {
    datasetFor(getCurrentDatasetType()).refreshTimer.touch()
    filterItem.expanded.value = titleItem.selectedTab == TitleTab.VIDEOS
    loadPage(0)
  }

  fun tryReload(): Boolean {
    // Reloads from the start only when the current dataset's timer returns true from tryRefresh,
    // and reports that result.
    val tabRefreshed = datasetFor(getCurrentDatasetType()).refreshTimer.tryRefresh()
    val stale = tabRefreshed
    if (stale) {
      loadPage(0)
    }
    return stale
  }

  fun loadMoreItems() {
    // Passes the count of loaded items, not a page number: with 20 items loaded, this calls
    // loadPage(20).
    loadPage(datasetFor(getCurrentDatasetType()).items.size)
  }

  /**
   * Both tabs show the loading row first, then fetch in viewModelScope; page is 0 or the offset
   * from loadMoreItems.
   */
  fun loadPage(page: Int) {
    // Loads the next page of the selected content category into view
    when (titleItem.selectedTab) {
      TitleTab.NEWS -> {
        updateItems(true)
        jobRunner.launch(
          viewModelScope,
          { fetchNews(page) },
        )
      }
      TitleTab.VIDEOS -> {
        updateItems(true)
        jobRunner.launch(
          viewModelScope,
          { fetchVideos(page) },
        )
      }
    }
  }

  /**
   * Rows go title, filter, the current dataset's items, then one footer. For three videos while
   * loading: title, filter, v1, v2, v3, loading. Setting value needs the main thread.
   */
  fun updateItems(loading: Boolean) {
    val nextItems =
      mutableListOf<NewsListItem>().apply {
        add(titleItem)
        add(filterItem)
        addAll(datasetFor(getCurrentDatasetType()).items)
        add(
          if (loading) {
            loadingItem
          } else {
            loadMoreItem
          },
        )
      }
    items.value = nextItems
  }

  override fun onCleared() {
    // Stops a fetch that is still running when the model is cleared.
    jobRunner.job?.takeIf(Job::isActive)?.cancel("End")
  }
}

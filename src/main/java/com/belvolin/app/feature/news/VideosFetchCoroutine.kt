package com.belvolin.app.feature.news

import app.contentful.getLatestVideos
import app.contentful.getLatestVideosOf
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * selection.selectedKey must be set or this throws. Empty tags fetch unfiltered videos. The dataset is
 * fixed before fetching, so results merge into it even if currentDatasetType changes.
 */
internal suspend fun NewsViewModel.fetchVideos(page: Int) = filterItem.selection.selectedKey!!.filter.tags
    .map { it.tagName }
    .let { tags ->
        val dataset = videoDatasetFor(getCurrentDatasetType())
        (if (tags.isEmpty()) repository.getLatestVideos(page)
        else repository.getLatestVideosOf(page, ArrayList(tags))
        ).catch { ErrorReporter.report(it, liveData = uiState) }
            .onCompletion { updateItems(loading = false) }
            .collect { response ->
                // Append the new page, keep the first item per id, then re-sort
                dataset.items = (dataset.items + response.map { VideoListItem(it, headerTitle) })
                    .distinctBy { it.videoItem.sys.id }
                    .sortedWith(compareByDescending { it.videoItem.sys.publishedAt })
                dataset.refreshTimer.touch()
            }
    }

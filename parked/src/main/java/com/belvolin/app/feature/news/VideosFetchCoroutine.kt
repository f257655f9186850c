package com.belvolin.app.feature.news

import errors.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * filter.value must be set or this throws. Empty tags fetch unfiltered videos. The dataset is
 * fixed before fetching, so results merge into it even if currentDatasetType changes.
 */
internal suspend fun NewsViewModel.fetchVideos(page: Int) = videoDatasets.filter.value!!.filter.tags
    .map { it.tagName }
    .let { tags ->
        val dataset = updateItems(type = currentDatasetType)
        (if (tags.isEmpty()) repository.getLatestVideos(page)
        else repository.getLatestVideosOf(page, tags)
        ).catch { ErrorReporter.report(it, uiState = uiState) }
            .onCompletion { updateItems(hideIndicator = false) }
            .collect { response ->
                // Append the new page, keep the first item per id, then re-sort
                dataset.items = (dataset.items + response.map { VideoListItem(it, headerTitle) })
                    .distinctBy { it.videoItem.sys.id }
                    .sortedWith(compareByDescending { it.videoItem.sys.publishedAt })
                dataset.refreshTimer.trigger()
            }
    }

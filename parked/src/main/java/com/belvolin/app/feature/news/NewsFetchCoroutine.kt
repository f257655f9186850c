package com.belvolin.app.feature.news

import errors.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * Runs after completion or failure, so updateItems runs even when the fetch errors. News stays
 * oldest-first by latest_published.
 */
internal suspend fun NewsViewModel.fetchNews(page: Int) = repository.getLatestNews(page)
    .catch { ErrorReporter.report(it, uiState = uiState) }
    .onCompletion { updateItems(hideIndicator = false) }
    .collect { response ->
        // Append the new page, keep the first item per id, then re-sort
        summaryDataset.items = (summaryDataset.items + response.map { SummaryItem(it) })
            .distinctBy { it.newsItem.sys.id }
            .sortedWith(compareBy { it.newsItem.fields.latest_published })
        // Fires once for each page that is collected.
        summaryDataset.refreshTimer.trigger()
    }

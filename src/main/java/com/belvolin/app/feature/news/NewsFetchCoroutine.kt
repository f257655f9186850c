package com.belvolin.app.feature.news

import app.contentful.getLatestNews
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * Runs after completion or failure, so updateItems runs even when the fetch errors. News stays
 * newest-first by latest_published.
 */
internal suspend fun NewsViewModel.fetchNews(page: Int) = repository.getLatestNews(page)
    .catch { ErrorReporter.report(it, liveData = uiState) }
    .onCompletion { updateItems(loading = false) }
    .collect { response ->
        // Append the new page, keep the first item per id, then re-sort
        summaryDataset.items = (summaryDataset.items + response.map { SummaryItem(it) })
            .distinctBy { it.newsItem.sys.id }
            .sortedWith(compareByDescending { it.newsItem.publishedAt })
        // Fires once for each page that is collected.
        summaryDataset.refreshTimer.touch()
    }

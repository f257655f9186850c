/*
 * Holds news article screen state: a website base URL derived once from the build environment's
 * project API URL, a localized language code, and observable article and loading values plus a
 * page counter.
 */
package com.belvolin.app.feature.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.R
import app.core.ServerType as ApiType
import app.core.RestFactory
import app.state.WrappedError as UiState

class NewsArticleViewModel(
    context: Context,
    restFactory: RestFactory,
) : ViewModel() {
    // Website URL: the project API URL with its first "api" replaced by "www".
    private val baseUrl = restFactory.urlResolver.getBaseUrl(
        restFactory.sharedRepository.getBuildEnvironment(),
        ApiType.PROJECT_API,
    ).let { baseUrl ->
        val index = baseUrl.indexOf("api")
        if (index >= 0) {
            baseUrl.replaceRange(index, index + 3, "www")
        } else {
            // Without any "api" substring, the API URL is used unchanged.
            baseUrl
        }
    }

    private val languageCodeNewsUrl =
        context.getString(R.string.language_code_news_url)

    val article = MutableLiveData<UiState>()
    var page = 0
    /**
     * Starts false, so observers see the not-loading state until it is set.
     */
    val loading = MutableLiveData(false)
}

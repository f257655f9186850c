/*
 * Builds the article address from the view model's base URL and section title, then the slug and
 * story id navigation arguments, then fixed referral query parameters.
 */
package com.belvolin.app.feature.news

import androidx.navigation.fragment.navArgs
import app.news.HiltNewsArticleFragment
import app.news.NewsArticleFragmentArgs

/**
 * Fragment to display an article
 */
class NewsArticleFragment : HiltNewsArticleFragment() {
    private val navArgs: NewsArticleFragmentArgs by navArgs()
    override fun getUrl(): String =
        viewModel.baseUrl + viewModel.sectionTitle + "/news/${navArgs.slug}/${navArgs.storyId}" +
                "?utm_source=ExampleOrg-app-android" + "&utm_medium=referral"
}

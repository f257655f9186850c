package com.belvolin.app.feature.news

import androidx.navigation.fragment.navArgs
import app.news.HiltNewsArticleUrlFragment
import app.news.NewsArticleUrlFragmentArgs

/**
 * Fragment to show the article from a given URL
 */
class NewsArticleUrlFragment : HiltNewsArticleUrlFragment() {
    private val navArgs: NewsArticleUrlFragmentArgs by navArgs()
    /**
     * Used exactly as passed in navigation; no tracking parameters are added.
     */
    override fun getUrl(): String = navArgs.articleUrl
}

/*
 * Wraps a single NewsArticle as one entry of the news list.
 */
package app.athlete

import app.news.NewsArticle

class NewsItem(
    val news: NewsArticle,
)

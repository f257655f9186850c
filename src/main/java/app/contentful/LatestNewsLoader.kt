package app.contentful

import app.contentful.AnnouncementRepository.GraphQlErrorException
import app.contentful.NewsItem.NewsItemMapper
import app.news.NewsArticle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * List latest n news [NewsArticle].
 *
 * @param count The amount of news to list.
 *
 * @throws GraphQlErrorException If the API call returns errors.
 */
@Throws(GraphQlErrorException::class)
fun AnnouncementRepository.getLatestNews(count: Int): Flow<List<NewsArticle>> = flow {
    coroutineScope {
        val response = apolloClient.value.query(LatestNewsQuery(title, count)).execute()
        // Data takes precedence. Otherwise the exception, then a non-empty error list, is thrown.
        // Missing data with neither emits an empty list.
        response.data ?: response.exception?.let { throw it }
        ?: response.errors?.let {
            if (it.isNotEmpty()) throw GraphQlErrorException(it)
            else error("Empty error list")
        }

        // Null items and items the mapper turns into null are dropped before wrapping.
        emit(
            response.data?.storyCollection?.newsItems?.items
                ?.mapNotNull { it?.let { NewsItemMapper.fromItem(it) } }
                .orEmpty()
                .map { NewsArticle(it) }
        )
    }
}

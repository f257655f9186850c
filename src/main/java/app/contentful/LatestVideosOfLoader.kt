package app.contentful

import app.contentful.VideoItem.VideoItemMapper
import app.contentful.AnnouncementRepository.GraphQlErrorException
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * List latest n videos of [ids] athletes using [VideoItem].
 *
 * @param count The amount of videos to list.
 * @param ids An array of athletes ids to include in query.
 *
 * @throws GraphQlErrorException If the API call returns errors.
 */
@Throws(GraphQlErrorException::class)
fun AnnouncementRepository.getLatestVideosOf(
    count: Int,
    ids: ArrayList<String>
): Flow<List<VideoItem>> = flow {
    coroutineScope {
        // A count of zero or less leaves skip absent. The ids are passed to the query unchanged.
        val response = getApolloClient(this@getLatestVideosOf)
            .query(
                LatestVideosOfQuery(
                    skip = count
                        .takeIf { it > 0 }
                        ?.let { Optional.presentIfNotNull(it) }
                        ?: Optional.absent(),
                    athletes = ids
                )
            )
            .execute()

        // Data takes precedence. Otherwise the exception, then a non-empty error list, is thrown.
        // An empty error list raises IllegalStateException.
        response.data ?: response.exception?.let { throw it }
        ?: response.errors?.let {
            if (it.isNotEmpty()) throw GraphQlErrorException(it)
            else error("Empty error list")
        }

        // Null or unmappable items are dropped. Missing data emits an empty list.
        emit(
            (response.data?.videoCollection?.videoItems?.items)
                ?.mapNotNull { it?.let { VideoItemMapper.fromItem(it) } }
                .orEmpty()
        )
    }
}

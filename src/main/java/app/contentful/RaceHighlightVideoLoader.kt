package app.contentful

import app.contentful.VideoItem.VideoItemMapper
/**
 * Loader for fetching the highlight video for a specific race.
 *
 * Extracts the GraphQL query → DTO access → model mapping logic from
 * [ContentfulRepository.getRaceHighlightVideo].
 */
internal class RaceHighlightVideoLoader(
    private val repository: ContentfulRepository,
    private val raceId: String
) {
    suspend fun load(): VideoItem? {
        val response = repository.apolloClient.value
            .query(RaceHighlightsVideoQuery(raceId))
            .execute()
        // Present data wins even when errors came with it. Only the first item is used, and an
        // empty or missing collection gives null.
        response.data?.let { data ->
            return data.videoCollection?.videoItems?.items
                ?.firstOrNull()
                ?.let { VideoItemMapper.fromItem(it) }
        }
        (response.exception
            ?: response.errors?.let {
                // An empty but non-null error list still throws instead of reading as "no video".
                if (it.isNotEmpty()) AnnouncementRepository.GraphQlErrorException(it)
                else IllegalStateException("Empty error list")
            })?.let { throw it }
        // No data and no errors: there is no video
        return null
    }
}

package app.contentful

/**
 * Loader for fetching platform sponsors.
 *
 * Extracts the GraphQL query → DTO access → model mapping logic from
 * [ContentfulRepository.getSponsor].
 */
internal class SponsorLoader(
    private val repository: ContentfulRepository
) {
    suspend fun load(): List<SponsorInfo> {
        val response = repository.apolloClient.value
            .query(PlatformSponsorCollectionQuery(repository.title))
            .execute()
        // Present data wins over any errors. Null items are dropped, and a missing collection
        // yields an empty list.
        response.data?.let { data ->
            return data.globalSponsorCollection?.items
                ?.mapNotNull { item -> item?.let(::SponsorInfo) }
                .orEmpty()
        }
        (response.exception
            ?: response.errors?.let {
                // An empty error list still throws rather than reading as "no sponsors".
                if (it.isNotEmpty()) AnnouncementRepository.GraphQlErrorException(it)
                else IllegalStateException("Empty error list")
            })?.let { throw it }
        // No data and no errors: there are no sponsors
        return emptyList()
    }
}

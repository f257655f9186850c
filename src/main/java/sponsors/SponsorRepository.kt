/*
 * Loads sponsor entries through a time-limited cache and turns the entry for one category into a
 * view binder. bindingFor reads the cached list inside its own coroutine scope, takes the first
 * entry whose page matches, and pairs it with the shared image loader. getPinnedSponsor is that
 * lookup fixed to BIATHLETES.
 */
package sponsors

import app.contentful.ContentfulRepository
import app.contentful.SponsorInfo
import app.contentful.SponsorLoader
import app.ui2.ImageLoader
import app.ui2.TimedValueCache
import kotlinx.coroutines.coroutineScope

class SponsorRepository(
    val contentfulRepository: ContentfulRepository,
    val imageRepository: ImageLoader
) {

    // Sponsors are kept for an hour; a failed load yields an empty list.
    val sponsorCache: TimedValueCache<List<SponsorInfo>> = object : TimedValueCache<List<SponsorInfo>>(3600000L) {
        override suspend fun load(): List<SponsorInfo> {
            return try {
                // Each reload builds a new SponsorLoader over the same content repository.
                SponsorLoader(contentfulRepository).load()
            } catch (e: Exception) {
                // The error is only printed, so callers never see it and simply get no binding.
                e.printStackTrace()
                emptyList()
            }
        }
    }

    suspend fun bindingFor(sponsorCategory: SponsorCategory): SponsorViewBinder? = coroutineScope {
        val sponsors = sponsorCache.getValue(this)
        // If several entries share a page, only the first is used; no match, including an empty
        // list, yields null.
        val sponsorInfo = sponsors.firstOrNull { it.page == sponsorCategory }
        if (sponsorInfo != null) SponsorViewBinder(sponsorInfo, imageRepository) else null
    }

    /** The sponsor pinned at the top of the athletes list. */
    suspend fun getPinnedSponsor(): SponsorViewBinder? = bindingFor(SponsorCategory.BIATHLETES)
}

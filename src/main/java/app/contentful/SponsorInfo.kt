/*
 * Turns one decoded sponsor item into display values, replacing missing text and alt text with
 * empty strings and mapping the page string onto a SponsorCategory.
 */
package app.contentful

import app.ui2.PublicIdMap
import sponsors.SponsorCategory

class SponsorInfo(data: PlatformSponsorCollectionQuery.SponsorItem) {
    val text: String
    val link: String?
    val imageAlt: String
    val sponsorName: String?
    val page: SponsorCategory

    init {
        val fields = data.sponsorItem

        text = fields.text ?: ""
        link = fields.link
        imageAlt = fields.imageAlt ?: ""

        // The thumbnail is a list of maps; only the first entry is used.
        val id =
            (fields.sponsor?.thumbnail as? List<*>)?.getOrNull(0) as? Map<*, *>

        // If the thumbnail is not a list, or its first element is not a map, id is null and so is
        // sponsorName.
        sponsorName = id?.let { PublicIdMap.getPublicId(it) }

        val category = fields.page
        // A null page, or one that matches no entry's contentfulName, falls back to OTHER. When
        // more than one entry matches, the first one wins.
        page =
            if (category == null) {
                SponsorCategory.OTHER
            } else {
                SponsorCategory.entries
                    .firstOrNull { it.contentfulName == category }
                    ?: SponsorCategory.OTHER
            }
    }
}

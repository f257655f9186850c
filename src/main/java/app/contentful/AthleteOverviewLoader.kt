/*
 * Queries Contentful through Apollo for one athlete by slug and the repository's title. It emits
 * an AthleteOverview, or null when no athlete matches. The response is checked before use: data
 * wins, otherwise a transport exception or a non-empty GraphQL error list is thrown. The rich-text
 * biography is flattened to plain paragraphs, and blank texts or social links become null.
 */
package app.contentful

import app.athlete2.AthleteOverview
import app.contentful.AnnouncementRepository.GraphQlErrorException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetch the [AthleteOverview] from Contentful.
 *
 * @param slug The slug of the athlete whose overview should be fetched.
 */
fun AnnouncementRepository.getAthleteOverview(slug: String): Flow<AthleteOverview?> = flow {
    coroutineScope {
        val response = apolloClient.value.query(BiathleteOverviewQuery(slug, title)).execute()
        // If data, exception and errors are all null, nothing is thrown and null is emitted.
        response.data ?: response.exception?.let { throw it }
        ?: response.errors?.let {
            if (it.isNotEmpty()) throw GraphQlErrorException(it)
            else error("Empty error list")
        }

        val biathleteItem = response.data?.biathleteCollection?.items?.firstOrNull()
        emit(
            biathleteItem?.run {
                AthleteOverview(
                    biography = (biographyText?.json as? Map<*, *>)?.let { parseRichText(it) }
                        .let {
                            var text = ""
                            (it as? RichTextDocument)?.content?.forEachIndexed { i, node ->
                                if (node is RichTextParagraph) {
                                    // The index counts all top-level nodes, so a paragraph that
                                    // follows a heading also gets a separator; trim() later
                                    // removes that leading gap, e.g. heading, "A", "B" gives
                                    // "A\n\nB".
                                    if (i > 0) text += "\n\n"
                                    node.content.forEach { paragraphNode ->
                                        if (paragraphNode is RichTextText) {
                                            text += paragraphNode.value
                                        }
                                    }
                                }
                            }
                            text.trim().takeIf { it.isNotEmpty() }
                        },
                    facebookUrl = facebookProfile?.takeIf { it.isNotBlank() },
                    instagramUrl = instagramProfileUrl?.takeIf { it.isNotBlank() },
                    twitterUrl = twitterProfileUrl?.takeIf { it.isNotBlank() }
                )
            }
        )
    }
}

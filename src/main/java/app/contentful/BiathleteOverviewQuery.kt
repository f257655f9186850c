package app.contentful

import app.contentful.adapters.BiathleteCollectionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The biography (rich text) and social links of the athlete whose slug matches, in the locale;
 * limit: 1, so items holds at most one entry.
 */
data class BiathleteOverviewQuery(
    val slug: String,
    val locale: String,
) : Query<BiathleteOverviewQuery.BiathleteOverviewData> {
    override fun id(): String = OPERATION_ID

    override fun document(): String =
        "query biathleteOverview(\$slug: String!, \$locale: String!) { biathleteCollection(locale: \$locale, where: { slug: \$slug } , limit: 1) { items { biographyText { json } facebookProfile instagramProfileUrl twitterProfileUrl } } }"

    override fun name(): String = "biathleteOverview"

    override fun rootField() = queryRootField

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, slug)
        writer.name("locale")
        StringAdapter.toJson(writer, customScalarAdapters, locale)
    }

    override fun adapter(): Adapter<BiathleteOverviewData> = BiathleteCollectionAdapter.obj(false)

    data class BiathleteOverviewData(val biathleteCollection: BiathleteCollection?) : Query.Data

    data class BiathleteCollection(val items: List<BiathleteOverviewItem?>)

    data class BiathleteOverviewItem(
        val biographyText: BiographyText?,
        val facebookProfile: String?,
        val instagramProfileUrl: String?,
        val twitterProfileUrl: String?,
    )

    /** Rich text document as plain JSON (maps and lists). */
    data class BiographyText(val json: Any)

    companion object {
        /** SHA-256 of [document], as the other operations' ids are. */
        val OPERATION_ID: String by lazy { sha256(BiathleteOverviewQuery("", "").document()) }
    }
}

/** Hex SHA-256 of [text]: the id of an operation whose document has no recorded id. */
internal fun sha256(text: String): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        .joinToString("") { "%02x".format(it) }

package app.data.season

import androidx.annotation.StringRes
import com.belvolin.app.R

/**
 * A home-screen content card (`content/v1/cards`). title and url are keyed by language; the card
 * holders look them up with the key they read from their resources.
 */
class Card(
    val id: String?,
    val type: Type?,
    val athlete: Athlete?,
    val race: Race?,
    val eventId: String?,
    val image: CardImage?,
    val title: Map<String?, String?>?,
    val url: Map<String?, String?>?,
) {
    /** The card's text for the given language key, or null when it has none. */
    fun label(language: String): String? = title?.get(language)

    /** The card's link for the given language key, or null when it has none. */
    fun link(language: String): String? = url?.get(language)

    /**
     * The card kinds, by the response's `_type`. text is the reason shown on the card; 0 means none.
     */
    enum class Type(val id: String, @StringRes val text: Int) {
        WORLD_CUP_LEADER("worldCupLeader", R.string.content_card_world_cup_leader),
        START_LIST_ANNOUNCED("startListAnnounced", R.string.content_card_start_list_announced),
        RACE_LIVE("raceLive", R.string.content_card_race_live),
        EDITORIAL_CONTENT("editorialContent", 0),
        PREDICTOR_CHALLENGE("predictorChallenge", 0),
    }

    /** id is the athlete's IBU id; firstName is the short (given) name. */
    class Athlete(
        val id: String,
        val lastName: String,
        val firstName: String,
        val nationality: String,
    )

    /** The race a card points at, with what its image needs. */
    class Race(info: DisciplineInfo) {
        val raceId: String = info.id
        val description: String = info.description
        val category: Category? = Category.fromId(info.catId)
        val competitionType: EventCompetition.CompetitionType =
            EventCompetition.CompetitionType.fromType(info.disciplineId)
    }

    /** A CMS image; url is its public id. */
    class CardImage(photo: PublicRef) {
        val url: String = photo.public_id
    }
}

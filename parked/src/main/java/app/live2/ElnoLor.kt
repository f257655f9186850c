package app.live2

import androidx.lifecycle.y_2
import app.country.IocCountryResolver

class ElnoLor(
    athlete :ParticipantInfo,
    val bib: String,
    val team: LiveTeam?,
    worldDataProvider: IocCountryResolver,
    followed: y_2<Boolean>
) : ParticipantSlot {
    /**
     * These values are read once at construction. Any unset lateinit field throws here.
     */
    val athleteCode = athlete.athleteCode
    val ibuId = athlete.ibuId
    val familyName = athlete.familyName
    val givenName = athlete.givenName
    val shortName = athlete.shortName
    val nationality = athlete.nationality

    /**
     * The flag is resolved once, from the nationality.
     */
    val countryId = worldDataProvider.getFlagResId(nationality)
    val followed = followed
}

/*
 * Turns a parsed participant into a race slot. It copies the identity fields once, when
 * constructed, and looks up the flag resource from the nationality code.
 */
package app.live2

import androidx.lifecycle.LiveData
import app.country.IocCountryResolver

class ElnoLor(
    athlete :ParticipantInfo,
    val bib: String,
    val team: LiveTeam?,
    worldDataProvider: IocCountryResolver,
    followed: LiveData<Boolean>
) : ParticipantSlot {
    /**
     * Reading an unset lateinit field of the source record throws here, during construction.
     */
    val athleteCode = athlete.athleteCode
    val ibuId = athlete.ibuId
    val familyName = athlete.familyName
    val givenName = athlete.givenName
    val shortName = athlete.shortName
    val nationality = athlete.nationality

    val countryId = worldDataProvider.getFlagResId(nationality)
    val followed = followed
}

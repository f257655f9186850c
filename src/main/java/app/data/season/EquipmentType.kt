/*
 * Pairs each equipment category with its text code and a string resource for its title. The empty
 * companion object allows extension functions on EquipmentType.
 */
package app.data.season
import com.belvolin.app.R

enum class EquipmentType(val id: String, val title: Int) {
    Ammunition("EIAM", R.string.amunition),
    Skis("EISK", R.string.skis),
    SkiBoots("EIBO", R.string.ski_boots),
    SkiPoles("EIPO", R.string.ski_poles),
    RaceSuit("EIRS", R.string.race_suit),
    Rifle("EIRI", R.string.rifle),
    PersonalSponsor("EIPS", R.string.personal_sponsor);

    companion object
}

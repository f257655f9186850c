/*
 * Maps category tag strings from content to the string resources for their localized labels.
 * fromValue turns a raw tag into its entry so that callers can look up the label.
 */
package app.news
import com.belvolin.app.R

enum class NewsCategoryTag(
        val value: String,
        val localization: Int
) {
    PRESS_CONFERENCE("categoryPressConference", R.string.core_content_core_tag_categoryPressConference),
    PRESS_RELEASE("categoryPressRelease", R.string.core_content_core_tag_categoryPressRelease),
    WORLD_CUP("categoryWorldCup", R.string.core_content_core_tag_categoryWorldCup),
    WINTER_OLYMPICS("categoryWinterOlympics", R.string.core_content_core_tag_categoryWinterOlympics),
    IBU_WORLD_CHAMPIONSHIPS("categoryIbuWorldChampionships", R.string.core_content_core_tag_categoryIbuWorldChampionships),
    IBU_CUP("categoryIbuCup", R.string.core_content_core_tag_categoryIbuCup),
    IBU_OPEN_EUROPEAN_CHAMPIONSHIPS("categoryIbuOpenEuropeanChampionships", R.string.core_content_core_tag_categoryIbuOpenEuropeanChampionships),
    IBU_YOUTH_WORLD_CHAMPIONSHIPS("categoryIbuYouthWorldChampionships", R.string.core_content_core_tag_categoryIbuYouthWorldChampionships),
    IBU_JUNIOR_CUP("categoryIbuJuniorCup", R.string.core_content_core_tag_categoryIbuJuniorCup);

    companion object {
        /**
         * Returns null both for a null input and for any tag not listed, so callers can drop
         * unknown tags with filterNotNull. Matching is exact and case-sensitive:
         * "categoryworldcup" finds nothing.
         */
        fun fromValue(value: String?): NewsCategoryTag? {
            if (value == null) return null
            return values().find { it.value == value }
        }
    }
}

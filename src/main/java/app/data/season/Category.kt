package app.data.season

/**
 * Age and gender category of a cup or race, by the results API's category id ("SM", "JW", ...).
 */
enum class Category(val dtoValue: String) {
    SENIOR_MEN("SM"),
    SENIOR_WOMEN("SW"),
    JUNIOR_MEN("JM"),
    JUNIOR_WOMEN("JW"),
    YOUTH_MEN("YM"),
    YOUTH_WOMEN("YW"),
    MIXED("MX");

    /** The gender part of the category. */
    val category: Gender
        get() = when (this) {
            SENIOR_MEN, JUNIOR_MEN, YOUTH_MEN -> Gender.MEN
            SENIOR_WOMEN, JUNIOR_WOMEN, YOUTH_WOMEN -> Gender.WOMEN
            MIXED -> Gender.MIXED
        }

    companion object {
        /**
         * Null for an id no category has.
         */
        fun fromValue(value: String): Category? = entries.firstOrNull { it.dtoValue == value }

        /**
         * As fromValue; a race with no category id gives null.
         */
        fun fromId(id: String?): Category? = id?.let { fromValue(it) }
    }
}

/*
 * Holds one season with private flags and sort order read through getters; reading the lateinit
 * SeasonId or Description before they are set throws.
 */
package app.data.season

class SeasonDto {
    lateinit var SeasonId: String
    lateinit var Description: String
    val isCurrent: Boolean
        get() = IsCurrent
    private var IsCurrent: Boolean = false

    val isCurrentResults: Boolean
        get() = IsCurrentResults
    private var IsCurrentResults: Boolean = false

    val isCurrentScheduled: Boolean
        get() = IsCurrentScheduled
    private var IsCurrentScheduled: Boolean = false

    val sortOrder: Int
        get() = SortOrder
    /**
     * Stays -1 when no order is given.
     */
    private var SortOrder: Int = -1
}

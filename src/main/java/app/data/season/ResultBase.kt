package app.data.season

/**
 * The person part shared by result and start-list rows: IBUId, Name/FullName, FamilyName,
 * GivenName and Nat/NAT, as in PersonName.
 */
abstract class ResultBase : PersonName() {
    /** The key rows are looked up by: the athlete's (or team's) IBUId. */
    fun getKey(): String = IBUId

    /** The time as the list shows it, null when the row has none. */
    abstract fun getTimeText(): String?

    /** The row's place in the list order. */
    abstract fun getSortValue(): Int

    /** The note shown beside the time, null when there is none. */
    abstract fun getWind(): String?
}

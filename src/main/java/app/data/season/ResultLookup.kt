package app.data.season

/**
 * Result times looked up by their row key.
 */
interface ResultLookup {
    fun hasEntries(): Boolean

    operator fun get(key: String): ResultTime?
}

/*
 * Serves ResultLookup from a fixed map; absent keys return null, and hasEntries reports whether
 * the map is non-empty.
 */
package app.data.season

class ResultTimeStore(
    private val data: Map<String, ResultTime>,
) : ResultLookup {
    override fun hasEntries(): Boolean = data.isNotEmpty()
    override operator fun get(key: String): ResultTime? {
        return data[key]
    }
}

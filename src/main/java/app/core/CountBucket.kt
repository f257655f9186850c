/*
 * Sorts a count into labelled inclusive ranges; counts below 0 or above 1000 fall into no bucket.
 */
package app.core

@Suppress("unused")
enum class CountBucket(val value: String, private val min: Int, private val max: Int) {
    ZERO("0", 0, 0),
    ONE("1", 1, 1),
    TWO_TO_FOUR("2-4", 2, 4),
    FIVE_TO_NINE("5-9", 5, 9),
    TEN_OR_MORE("10 or more", 10, 1000),

    ;


    fun contains(count: Int): Boolean {
        return count in min..max
    }
}

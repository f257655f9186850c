/*
 * Sorts counts into labelled inclusive ranges starting at 3; counts under 3 or above 1000 match
 * none.
 */
package app.core

enum class LargeCountBucket(val value: String, private val min: Int, private val max: Int) {
    THREE_TO_FIVE("3-5", 3, 5),
    SIX_TO_TEN("6-10", 6, 10),
    ELEVEN_TO_TWENTY("11-20", 11, 20),
    TWENTY_ONE_OR_MORE("21 or more", 21, 1000),

    ;

    fun contains(count: Int): Boolean {
        return count in min..max
    }
}

/*
 * Treats three flags as one state and calls observer only when "any flag set" changes; both set
 * and setLoading delegate to setFlag.
 */
package app.ui2

class ActiveStateTracker(val observer: (Boolean) -> Unit) {
    val flags = BooleanArray(3) { false }

    @Synchronized
    fun setFlag(index: Int, active: Boolean) {
        val currentState = flags.any { it }
        flags[index] = active
        val newState = flags.any { it }
        if (currentState != newState) observer(newState)
    }

    operator fun set(index: Int, active: Boolean) = setFlag(index, active)

    fun setLoading(index: Int, active: Boolean) = setFlag(index, active)
}

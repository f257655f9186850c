package app.ui2

class HookedFlag(
    val liveState: androidx.lifecycle.z_2<Boolean>,
    private val assignHook: () -> Unit
) {
    /**
     * Starts from liveState.d(), or from false when that returns null.
     */
    var value: Boolean = liveState.d() ?: false
}

package app.ui2

class HookedFlag(
    @JvmField val liveState: androidx.lifecycle.MutableLiveData<Boolean>,
    @JvmField val assignHook: () -> Unit
) {
    /**
     * Starts from liveState.value, or from false when that is null.
     */
    @JvmField var value: Boolean = liveState.value ?: false
}

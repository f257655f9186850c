package liveui

/** Receives the live bottom card's config buttons. */
interface LiveCardState {
    fun onConfigRequested()
    fun onStartStopToggleRequested()
    fun onWeaponClearRequested()
    fun onStartListConfigRequested()
}

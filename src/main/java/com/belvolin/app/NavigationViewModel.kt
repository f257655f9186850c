package com.belvolin.app

import androidx.lifecycle.ViewModel

/** Whether MainActivity shows its bottom bar: hidden on the settings screen, shown elsewhere. */
class NavigationViewModel : ViewModel() {
    private var settingsOpened = false

    fun onSettingsOpened() {
        settingsOpened = true
    }

    /** Read once per destination change; a settings visit hides the bar for that destination only. */
    fun isBottomNavVisible(): Boolean = (!settingsOpened).also { settingsOpened = false }
}

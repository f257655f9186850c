package preferences

import androidx.lifecycle.ViewModel
import app.prefs.FollowPreferences

/**
 * ViewModel of the preferences settings destination (no screen of its own: it opens the
 * placeholder). The DI builds it with the follow preferences it works on.
 */
class PreferencesViewModel(val preferences: FollowPreferences) : ViewModel()

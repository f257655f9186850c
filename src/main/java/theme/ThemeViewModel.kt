package theme

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the Theme settings destination, which has no screen of its own (it opens the
 * placeholder). The DI builds it with no arguments.
 */
class ThemeViewModel : ViewModel()

package terms

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the Terms settings destination, which has no screen of its own (it opens the
 * placeholder). The DI builds it with no arguments.
 */
class TermsViewModel : ViewModel()

package app.state

import androidx.fragment.app.Fragment

/**
 * Common base of the plain screens (placeholder, splash) that build their view in onCreateView.
 */
abstract class BaseFragment : Fragment()

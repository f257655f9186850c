package splashscreen

import androidx.fragment.app.Fragment

/**
 * Base of the splash screen. The DI injects no field into the splash screen (FragmentComponentImpl
 * has no method for it), so there is no component to join here.
 */
abstract class BaseFragment : Fragment()

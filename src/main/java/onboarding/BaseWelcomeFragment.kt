package onboarding

import androidx.fragment.app.Fragment

/**
 * Base of the welcome screen. The DI injects no field into it (FragmentComponentImpl has no method
 * for it), so there is no component to join here.
 */
abstract class BaseWelcomeFragment(layoutId: Int) : Fragment(layoutId)

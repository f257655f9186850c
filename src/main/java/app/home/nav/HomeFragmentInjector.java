/*
 * Declares the injection method that the fragment's generated component is cast to when a
 * HomeFragment is attached.
 */
package app.home.nav;

import com.belvolin.app.feature.home.HomeFragment;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}

package valvobex

import com.belvolin.app.feature.onboarding.valvobex.FavoriteValvoBexFragment

/** Sets the fields the DI gives the favourite athletes screen (imageLoader, sharedRepository). */
interface FavoriteValvoBexFragmentInjector {
    fun injectFavoriteValvoBexFragment(favoriteValvoBexFragment: FavoriteValvoBexFragment)
}

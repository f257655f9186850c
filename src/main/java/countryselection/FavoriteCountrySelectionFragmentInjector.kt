package countryselection

import com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionFragment

/** Sets the fields the DI gives the favourite countries screen (errorHandler). */
interface FavoriteCountrySelectionFragmentInjector {
    fun injectFavoriteCountrySelectionFragment(favoriteCountrySelectionFragment: FavoriteCountrySelectionFragment)
}

/*
 * Fills the view model's country drop-down. One leading item is built from an empty string and the
 * email, followed by the provider's country names, each paired with itself and sorted by plain
 * String order, so "Peru" comes before "chile".
 */
package app.feature.signin

import com.belvolin.app.ui2.GenderChoice as DropDownItem
import app.ui2.DropDownModel
import com.belvolin.app.feature.signin.SignUpViewModel as RegisterAccountViewModel

class RegisterAccountInitCoroutine(private val viewModel: RegisterAccountViewModel, private val email:String) {

    fun run() {
        val countries = viewModel.worldDataProvider.getCountryNames().map { it to it }

        val sortedCountries = countries.sortedWith(compareBy{ it.second })

        viewModel.countryChoices.postValue(DropDownModel(
            viewModel.country.value,
            listOf(DropDownItem("", email))+ sortedCountries.map{ DropDownItem(it.first, it.second) }
        ))
    }

}

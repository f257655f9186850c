package app.feature.signin

import app.ui2.DropDownItem
import app.ui2.DropDownModel
import com.belvolin.app.feature.signin.RegisterAccountViewModel

class RegisterAccountInitCoroutine(private val viewModel: RegisterAccountViewModel, private val email:String) {

    fun run() {
        val countries = viewModel.worldDataProvider.countries.value.toList()

        // Sorts by the second element in natural, case-sensitive String order.
        val sortedCountries = countries.sortedWith(compareBy{ it.second })

        // postValue lets run work off the main thread, and observers receive the value later on
        // it.
        viewModel.genderChoices.postValue(DropDownModel(
            viewModel.country.value,
            listOf(DropDownItem("", email))+ sortedCountries.map{ DropDownItem(it.first, it.second) }
        ))
    }

}

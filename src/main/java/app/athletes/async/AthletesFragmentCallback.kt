package app.athletes.async

import androidx.lifecycle.Observer
import app.ui2.DropDownBinder
import app.ui2.DropDownModel
import athletes.AthleteFilter
import com.belvolin.app.feature.athletes.AthletesFragment

/**
 * Binds each new nationality model to the drop-down. Choosing another nationality stores it in
 * the model and searches again; the selection the binder reports while binding starts nothing.
 */
class AthletesFragmentCallback(
    private val dropDown: DropDownBinder<String, AthleteFilter>,
    private val fragment: AthletesFragment
) : Observer<DropDownModel<String, AthleteFilter>> {

    override fun onChanged(value: DropDownModel<String, AthleteFilter>) {
        dropDown.bind(value) { key ->
            if (key != value.selectedKey) {
                value.selectedKey = key
                fragment.viewModel.doSearch(false)
            }
        }
    }
}

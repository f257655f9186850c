/*
 * Binds each new dropdown model into the season picker and sends any non-null key the user picks
 * to setSelectedSeason.
 */
package app.athlete2

import app.athlete.SeasonItem
import app.ui2.DropDownBinder
import app.ui2.DropDownModel

class SeasonSelectionHandler(val sink: DropDownBinder<String, SeasonItem>,
                             val viewModel: AthleteProfileStatsViewModel) : Function1<DropDownModel<String, SeasonItem>?, Unit> {

    override fun invoke(model: DropDownModel<String, SeasonItem>?) {
        this.sink.bind(model!!) { key -> key?.let(viewModel::setSelectedSeason) }
    }
}

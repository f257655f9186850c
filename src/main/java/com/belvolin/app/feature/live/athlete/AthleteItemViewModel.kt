/*
 * Base row model: viewType picks the row layout, and equal rows count as unchanged content.
 */
package com.belvolin.app.feature.live.athlete

import app.ui2.DiffItem

abstract class AthleteItemViewModel(
    val viewType: AthleteListAdapter.ViewType
): DiffItem<AthleteItemViewModel> {

    override fun hasSameContent(other: AthleteItemViewModel): Boolean = this == other

}

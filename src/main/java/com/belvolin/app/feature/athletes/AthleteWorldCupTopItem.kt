/*
 * Wraps one world cup ranking entry as a list row: rows match by ibuId and are redrawn when the
 * name or score changes, while favoriteState is observable on its own and never compared.
 */
package com.belvolin.app.feature.athletes

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.athletes.AthletesAdapter.ViewType
import app.data.season.CupResultItem

class AthleteWorldCupTopItem(val info: CupResultItem, favoriteState: Boolean) : ListItem {
    val favoriteState = MutableLiveData(favoriteState)
    override fun areItemsTheSame(other: ListItem): Boolean {
        return other.getViewType() == getViewType() &&
            other is AthleteWorldCupTopItem &&
            other.info.ibuId == info.ibuId
    }

    /**
     * The unchecked cast relies on the diff calling this only after areItemsTheSame returned true,
     * which already ensured the same row type.
     */
    override fun areContentsTheSame(other: ListItem): Boolean {
        val otherInfo = (other as AthleteWorldCupTopItem).info
        return otherInfo.familyName == info.familyName
            && otherInfo.givenName == info.givenName && otherInfo.score == info.score
    }

    override fun getViewType() = ViewType.ATHLETE_WC_TOP
}

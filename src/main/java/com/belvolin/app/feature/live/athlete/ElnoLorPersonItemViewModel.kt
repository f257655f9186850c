/*
 * Row model for the athlete header row: names, bib, nationality, shootings and a follow flag.
 */
package com.belvolin.app.feature.live.athlete

import android.text.Html
import androidx.lifecycle.MutableLiveData
import app.data.season.PersonNames
import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType

data class ElnoLorPersonItemViewModel(
    val ibuId: String,
    override val familyName: String,
    override val givenName: String,
    val bib: String,
    val nationality: String,
    val flag: Int,
    val shootings: ArrayList<Int>,
    val intermediatePlaceholder: Boolean,
    val isPartOfTeam: Boolean,
    val isFollowing: MutableLiveData<Boolean>): PersonNames, AthleteItemViewModel(ViewType.PERSON) {

    /**
     * Escaping keeps markup in names as literal text, e.g. "A<b" becomes "A&lt;b"; family name is
     * bold.
     */
    val nameHtml: String = "<b>${Html.escapeHtml(familyName)}</b> ${Html.escapeHtml(givenName)}"

    /**
     * Any two PERSON items match regardless of ibuId, so a different athlete is diffed as a
     * content change of one row. Data class equality compares the isFollowing LiveData object, not
     * its value.
     */
    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        return this.viewType == other.viewType
    }

}

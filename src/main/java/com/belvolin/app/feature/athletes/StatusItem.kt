/*
 * Status row holding a LiveData status that starts at zero; content matches only the same
 * instance, so a new row rebinds.
 */
package com.belvolin.app.feature.athletes

import androidx.lifecycle.MutableLiveData

class StatusItem : ListItem {
    val status = MutableLiveData(0)
    override fun getViewType() = AthletesAdapter.ViewType.STATUS

    override fun isItemSame(other: ListItem) = isViewTypeSame(other)

    override fun isContentSame(other: ListItem) = equals(other)
}

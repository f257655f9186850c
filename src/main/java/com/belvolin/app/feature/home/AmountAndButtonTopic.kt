/*
 * Holds the amount-and-button topic row of the home list, with observable button visibility and
 * amount that the home view model sets.
 */
package com.belvolin.app.feature.home

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.home.HomeAdapter.ItemType

class AmountAndButtonTopic : HomeItem {
    val buttonVisible = MutableLiveData(false)
    val amount = MutableLiveData(0)

    override fun getItemType(): ItemType = ItemType.TOPIC_WITH_AMOUNT_AND_BUTTON

    override fun isSameItem(other: HomeItem): Boolean = super.isSameItem(other)

    /**
     * Equality depends only on the class, so any two instances compare equal.
     */
    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (javaClass != other?.javaClass) {
        false
    } else {
        true
    }

    override fun hashCode() = javaClass.hashCode()
}

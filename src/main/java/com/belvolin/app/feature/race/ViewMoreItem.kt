/*
 * A VIEW_MORE RaceItem holding an observable visible count that starts at zero; both comparisons
 * delegate to RaceItemDefaults.areSameType.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData

class ViewMoreItem : RaceItem {
    val visibleCountLiveData = MutableLiveData(0)
    override val type = RaceAdapter.ItemType.VIEW_MORE
    
    override fun isSameItem(other: RaceItem) = RaceItemDefaults.areSameType(this, other)
    override fun hasSameContent(other: RaceItem) = RaceItemDefaults.areSameType(this, other)
}

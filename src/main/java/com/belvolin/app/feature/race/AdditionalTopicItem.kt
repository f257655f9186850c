/*
 * A RaceItem whose only state is an expanded flag starting false; both comparisons delegate to
 * RaceItemDefaults.areSameType.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData

class AdditionalTopicItem : RaceItem {
    val expandedLiveData = MutableLiveData(false)

    override val type = RaceAdapter.ItemType.RELAY_ADDITIONAL_TOPIC
    
    override fun isSameItem(other: RaceItem) = RaceItemDefaults.areSameType(this, other)
    override fun hasSameContent(other: RaceItem) = RaceItemDefaults.areSameType(this, other)
}

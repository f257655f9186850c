/*
 * Row contract: each item's ItemType drives its adapter view type and its type-equality checks.
 */
package com.belvolin.app.feature.more.eventupdates

import app.ui2.DiffItem

interface UpdateItem : DiffItem<UpdateItem> {
    val type: UpdatesAdapter.ItemType

    fun areSameType(other: UpdateItem): Boolean {
        return type == other.type
    }
}

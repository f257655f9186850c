/*
 * Wraps an inline ad container as an ad-type list row that counts as the same item only when it is
 * the same object.
 */
package com.belvolin.app.feature.athletes

import app.ads.InlineAdContainer
import com.belvolin.app.feature.athletes.AthletesAdapter.ViewType

class AdListItem(
    val model: InlineAdContainer
) : ListItem {
    override fun getViewType() = ViewType.AD

    override fun isSameItem(other: ListItem): Boolean {
        return this == other
    }
}

/*
 * Wraps an inline ad container as a home row of type AD.
 */
package com.belvolin.app.feature.home

import app.ads.InlineAdContainer

class AdItem(val binding: InlineAdContainer): HomeItem {
    override fun getItemType(): HomeAdapter.ItemType {
        return HomeAdapter.ItemType.AD
    }
}

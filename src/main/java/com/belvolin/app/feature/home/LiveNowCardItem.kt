/*
 * Home row of type EVENT_LIVENOW_CARD holding one event competition and an optional title.
 */
package com.belvolin.app.feature.home

import app.data.season.EventCompetition

class LiveNowCardItem(val competition: EventCompetition, val title: String?): HomeItem {
    override fun getItemType(): HomeAdapter.ItemType {
        return HomeAdapter.ItemType.EVENT_LIVENOW_CARD
    }
}

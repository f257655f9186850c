/*
 * Base for list rows. Each subtype fixes its view type and label, and diffing uses equality for
 * identity and the view type plus label for content.
 */
package com.belvolin.app.feature.onboarding.valvobex

import app.ui2.DiffItem

sealed class ValvoBexItem(
    val label: String
) : DiffItem<ValvoBexItem> {

    abstract val viewType: AthleteAdapter.ViewType

    override fun isSameItem(other: ValvoBexItem): Boolean = this == other

    override fun hasSameContent(other: ValvoBexItem): Boolean =
        viewType == other.viewType && label == other.label
}

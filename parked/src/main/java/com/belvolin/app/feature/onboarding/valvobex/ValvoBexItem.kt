package com.belvolin.app.feature.onboarding.valvobex

import app.ui2.DiffItem

sealed class ValvoBexItem(
    val label: String
) : DiffItem<ValvoBexItem> {

    abstract val viewType: AthleteAdapter.ViewType

    /**
     * Neither subclass overrides equals, so this compares instances. A rebuilt list counts every
     * item as new.
     */
    override fun areItemsTheSame(other: ValvoBexItem): Boolean = this == other

    override fun areContentsTheSame(other: ValvoBexItem): Boolean =
        viewType == other.viewType && label == other.label
}

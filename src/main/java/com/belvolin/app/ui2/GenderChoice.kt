package com.belvolin.app.ui2

import app.ui2.TabItem

/** One entry of a sign-up drop-down (gender or country): [key] is what is sent, [title] is shown. */
data class GenderChoice(private val key: String, private val title: String) : TabItem<String> {
    override fun getKey(): String = key
    override fun getTitle(): String = title
}

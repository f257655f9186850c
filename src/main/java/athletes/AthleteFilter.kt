package athletes

import app.ui2.TabItem

/**
 * One nationality choice of the athletes search; a null key stands for all nationalities.
 */
data class AthleteFilter(private val filterKey: String?, private val filterTitle: String) : TabItem<String> {
    override fun getKey(): String? = filterKey
    override fun getTitle(): String = filterTitle
}

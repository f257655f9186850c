package onboardingui

import androidx.lifecycle.MutableLiveData
import app.ui2.DiffItem

/** A row of the favourite countries list. */
sealed interface CountryGroup : DiffItem<CountryGroup>

/** The screen title row. */
object TitleItem : CountryGroup {
    override fun isSameItem(other: CountryGroup) = other === this
}

/** The explanation row under the title. */
object DescriptionItem : CountryGroup {
    override fun isSameItem(other: CountryGroup) = other === this
}

/** The header above the countries. */
object SectionHeaderItem : CountryGroup {
    override fun isSameItem(other: CountryGroup) = other === this
}

/** One row of (up to) two countries; [index] is the row's place among the country rows. */
data class CountryEntry(val index: Int, val row: List<CountryItem>) : CountryGroup {
    override fun isSameItem(other: CountryGroup) = other is CountryEntry && other.index == index
    override fun hasSameContent(other: CountryGroup) =
        other is CountryEntry && other.row.map { it.isoCode } == row.map { it.isoCode }
}

/**
 * One country: English and native names, its IOC code and whether it was followed when the list
 * was built. [checked] is the state shown, flipped by each tap.
 */
class CountryItem(
    val enName: String,
    val nativeName: String?,
    val isoCode: String,
    val selected: Boolean?,
) {
    val checked = MutableLiveData(selected ?: false)
}

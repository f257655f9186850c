/*
 * Builds a list row from an AthleteDto. It copies the id, names and nation code, resolves the
 * nation code to a flag icon resource, and keeps the followed state in LiveData that can be
 * changed after creation. For diffing, isSameItem asks for full equality across all six fields,
 * while hasSameContent compares only ibuId. hashCode combines the same six fields that equals
 * compares, so the two stay consistent.
 */
package app.data.season

import androidx.lifecycle.MutableLiveData
import app.country.IocCountryResolver
import app.ui2.DiffItem

class AthleteSummaryItem(
    dto: AthleteDto,
    worldDataProvider: IocCountryResolver,
    isFollowed: Boolean,
) : AthleteListItem, DiffItem<AthleteSummaryItem> {

    val ibuId = dto.IBUId
    override val givenName = dto.GivenName
    override val familyName = dto.FamilyName
    val nationality = dto.Nat
    /**
     * The resolver maps the nation code to a flag drawable id, which is computed once here.
     */
    val nationIndex = worldDataProvider.getFlagIconResId(dto.Nat)
    /**
     * The LiveData starts at isFollowed; observers see later changes without the item being
     * rebuilt.
     */
    val followed = MutableLiveData(isFollowed)

    override fun isSameItem(other: AthleteSummaryItem): Boolean {
        return this == other
    }

    override fun hasSameContent(other: AthleteSummaryItem): Boolean {
        return ibuId == other.ibuId
    }

    override fun equals(other: Any?): Boolean {
        return other is AthleteSummaryItem
                && ibuId == other.ibuId
                && givenName == other.givenName
                && familyName == other.familyName
                && nationality == other.nationality
                && nationIndex == other.nationIndex
                && followed == other.followed
    }

    override fun hashCode(): Int {
        var result = ibuId.hashCode()
        result = 31 * result + givenName.hashCode()
        result = 31 * result + familyName.hashCode()
        result = 31 * result + nationality.hashCode()
        // nationIndex is already an Int, so it is mixed in directly without calling hashCode.
        result = 31 * result + nationIndex
        result = 31 * result + followed.hashCode()
        return result
    }
}

package app.athlete

import app.core.RestFactory
import app.country.IocCountryResolver
import app.data.athlete.AthleteSearchItem
import app.data.season.AthleteDto
import app.data.season.AthleteSummaryItem
import app.data.season.ContentApi
import app.prefs.FollowPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Athlete search and followed-athlete lookups over the project API (ContentApi). Every row carries
 * the follow state from FollowPreferences at the time it was loaded.
 */
class AthleteRepository(
    val serviceFactory: RestFactory,
    private val iocCountryResolver: IocCountryResolver,
    private val followPreferences: FollowPreferences
) {
    private val contentApi: ContentApi by lazy { serviceFactory.getClient(ContentApi::class.java) }

    /**
     * One page of the name search, PAGE_SIZE rows; a null gender or nationality is no filter.
     */
    fun fetchAthletes(query: String, genderId: String?, nationality: String?, page: Int): Flow<List<AthleteSummaryItem>> = flow {
        emit(contentApi.searchAthletes(query, genderId, nationality, page, PAGE_SIZE).map { toItem(it) })
    }

    /**
     * The athletes of the given ids, one lookup per id, in the order of the set; ids the API does
     * not know are left out.
     */
    fun followAthletes(ibuIds: Set<String>): Flow<List<AthleteSummaryItem>> = flow {
        emit(ibuIds.flatMap { contentApi.getAthletesByIbuId(it) }.map { toItem(it) })
    }

    private fun toItem(item: AthleteSearchItem): AthleteSummaryItem {
        val dto = AthleteDto().apply {
            IBUId = item.ibuId
            GivenName = item.givenName
            FamilyName = item.familyName
            Nat = item.nationality ?: ""
        }
        return AthleteSummaryItem(dto, iocCountryResolver, followPreferences.isAthleteFollowed(item.ibuId))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/*
 * Declares the Retrofit endpoints of one results service. Each suspend method sends a GET,
 * Retrofit adds each @Query argument to the URL as a query parameter, and the JSON body becomes
 * the declared return type. A non-2xx reply makes the call throw HttpException instead of
 * returning. Most calls take a Language code, and ids from one response feed the next: a CupId
 * from getCups goes to getCupResults, and an IBUId goes to the athlete calls.
 */
package app.data.season

import app.core.ApiServer
import app.core.ServerType
import retrofit2.http.GET
import retrofit2.http.Query

@ApiServer(ServerType.SIWI)
interface IbuApi {

    /**
     * Level=1 is fixed in the path, so Retrofit appends SeasonId, IBUId and Language after it; the
     * level cannot be chosen by callers.
     */
    @GET("SeasonPerformance?Level=1")
    suspend fun getSeasonPerformance(
        @Query("SeasonId") seasonId: String,
        @Query("IBUId") ibuId: String,
        @Query("Language") language: String
    ): SeasonPerformancesDto

    @GET("Competitions")
    suspend fun getCompetitions(
        @Query("EventId") eventId: String,
        @Query("Language") language: String
    ): List<RaceDto>

    @GET("Results")
    suspend fun getRaceResults(
        @Query("RaceId") raceId: String,
        @Query("Language") language: String
    ): RaceDto2

    @GET("Seasons")
    suspend fun getSeasons(): List<SeasonDto>

    @GET("Cups")
    suspend fun getCups(
        @Query("SeasonId") seasonId: String,
        @Query("Language") language: String
    ): List<CupDto>

    @GET("CupResults")
    suspend fun getCupResults(
        @Query("CupId") cupId: String,
        @Query("Language") language: String
    ): CupResultDto

    @GET("TeamMates")
    suspend fun getTeamMates(
        @Query("NF") nfToken: String,
        @Query("Language") language: String
    ): CompetitorGroups

    @GET("CISBios")
    suspend fun getCisBios(
        @Query("IBUId") ibuId: String,
        @Query("Language") language: String
    ): AthleteDto

    @GET("AllResults")
    suspend fun getAllResults(
        @Query("IBUId") ibuId: String,
        @Query("Language") language: String
    ): AthleteResults

    @GET("EventTypes")
    suspend fun getEventTypes(
         @Query("Language") language: String
    ): List<Level2>

    /**
     * The two Boolean flags go into the URL as the literals true or false.
     */
    @GET("Organizers")
    suspend fun getOrganizers(
        @Query("OrganizerId") organizerId: String,
        @Query("IncludeFutureEvents") includeFutureEvents: Boolean,
        @Query("IncludePastEvents") includePastEvents: Boolean,
        @Query("Language") language: String
    ): List<OrganizerDto2>

    @GET("Events")
    suspend fun getEvents(
        @Query("SeasonId") seasonId: String,
        @Query("Language") language: String
    ): List<EventDetails>

    @GET("Weather")
    suspend fun getWeather(
        @Query("RaceId") raceId: String,
        @Query("Language") language: String
    ): WeatherInfo

    /**
     * Returns the same RaceDto2 shape as getRaceResults, but the response is chosen by TypeId and
     * no Language parameter is sent.
     */
    @GET(value = "analyticresults")
    suspend fun getAnalyticResults(
        @Query(value = "RaceId") raceId: String,
        @Query(value = "TypeId") typeId: String
    ): RaceDto2
}

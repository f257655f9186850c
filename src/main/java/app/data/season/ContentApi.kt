/*
 * Retrofit interface of suspend GET calls, marked for the project API server: top athletes, paged
 * athlete search with optional gender and nationality filters, lookup by IBU id, the nationality
 * list, feed cards and the weather forecast for one race. Retrofit supplies the implementation,
 * and each call must run inside a coroutine. Retrofit leaves out any optional query parameter
 * passed as null, so a search without a gender or nationality sends neither parameter.
 */
package app.data.season

import app.data.athlete.AthleteSearchItem
import app.core.ApiServer
import app.core.ServerType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@ApiServer(ServerType.PROJECT_API)
interface ContentApi {

    @GET("content/v1/athletes/top")
    suspend fun getTopAthletes(): List<AthleteSummary>

    @GET("content/v1/athletes")
    suspend fun searchAthletes(
        @Query("query") query: String,
        @Query("genderId") genderId: String?,
        @Query("nat") nationality: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): List<AthleteSearchItem>

    @GET("content/v1/athletes")
    suspend fun getAthletesByIbuId(@Query("ibuId") ibuId: String): List<AthleteSearchItem>

    @GET("content/v1/nationalities")
    suspend fun getNationalities(): List<String>

    @GET("content/v1/cards")
    suspend fun getCards(): List<FeedEntry>

    @GET("weather/forecast/{raceId}")
    suspend fun getWeatherForecast(@Path("raceId") raceId: String): ForecastPoint
}

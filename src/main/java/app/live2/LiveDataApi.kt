/*
 * Retrofit interface for live data. Each suspend call fills the path segments from its arguments
 * and returns the parsed response body. It is annotated for the PROJECT_API server type.
 */
package app.live2

import app.core.ApiServer
import app.core.ServerType
import app.data.season.RaceDto2
import retrofit2.http.GET
import retrofit2.http.Path

@ApiServer(server = ServerType.PROJECT_API)
interface LiveDataApi {

    /**
     * Fetches the latest events of one race, which PulseEvents can turn into race events.
     */
    @GET("live/v1/data/pulse/{competitionCode}/{rsc}")
    suspend fun getPulse(
            @Path("competitionCode") competitionCode: String,
            @Path("rsc") rsc: String) : PulseDto

    /**
     * Keyed by document code rather than race code.
     */
    @GET("live/v1/data/participants/{competitionCode}/{documentCode}")
    suspend fun getParticipantDocument (
            @Path("competitionCode") competitionCode: String,
            @Path("documentCode") documentCode: String) : CompetitionParticipants

    /**
     * Ranking at one intermediate position; RankingResult turns the response into rows.
     */
    @GET("live/v1/data/ranking/{competitionCode}/{rsc}/{intermediatePosition}")
    suspend fun getRanking (
            @Path("competitionCode") competitionCode: String,
            @Path("rsc") rsc: String,
            @Path("intermediatePosition") intermediatePosition: String) : RankingDto

    /**
     * Results of one participant, picked by bib within a race.
     */
    @GET("live/v1/data/participants/{competitionCode}/{rsc}/{bib}")
    suspend fun getParticipant(
            @Path("competitionCode") competitionCode: String,
            @Path("rsc") rsc: String,
            @Path("bib") bib: String) : ParticipantDto


    /**
     * Competition configuration, keyed by document code like the participants call.
     */
    @GET("live/v1/data/config/{competitionCode}/{documentCode}")
    suspend fun getConfig(
            @Path("competitionCode") competitionCode: String,
            @Path("documentCode") documentCode: String) : CompetitionData

    /**
     * Start list of one race, returned as the season-level RaceDto2.
     */
    @GET("live/v1/data/start-list/{competitionCode}/{rsc}")
    suspend fun getStartList(
            @Path("competitionCode") competitionCode: String,
            @Path("rsc") rsc: String) : RaceDto2
}

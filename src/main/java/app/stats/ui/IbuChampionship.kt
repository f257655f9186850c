/*
 * Lists each championship with the cup ids it covers, a title resource and a short-title resource.
 */
package app.stats.ui

/**
 * Two entries hold two ids each, so several ids can map to one championship. A search for an id
 * has to check every array element.
 */
enum class IbuChampionship(val ids: Array<String>, val title: Int, val shortTitle: Int) {
    BMW_IBU_WORLD_CUP(arrayOf("BTSWRLCP"), 2132017963, 2132017976),
    IBU_CUP(arrayOf("BTSIBUCP"), 2132017964, 2132017971),
    IBU_JUNIOR_CUP(arrayOf("BTJIBUCP"), 2132017965, 2132017972),
    IBU_WORLD_CHAMPIONSHIPS(arrayOf("BTSWRLCH", "SBSWRLCH"), 2132017967, 2132017975),
    IBU_OPEN_EUROPEAN_CHAMPIONSHIPS(arrayOf("BTSCEUCH","BTJCEUCH"), 2132017966, 2132017974),
    IBU_YOUTH_JUNIOR_WORLD_CHAMPIONSHIPS(arrayOf("BTJWRLCH"), 2132017968, 2132017977),
    OLYMPIC_GAMES(arrayOf("BTSWRLOG"), 2132017969, 2132017973),
    YOUTH_OLYMPIC_GAMES(arrayOf("BTYWRLOG"), 2132017970, 2132017978);

    companion object
}

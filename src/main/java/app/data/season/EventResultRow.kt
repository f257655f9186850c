/*
 * Builds one display row of an athlete or team start or result list from an AthleteResult transfer
 * object. The secondary constructor copies most fields as they are and derives the rest. It looks
 * up the country name and flag through the country resolver and parses the shooting strings with
 * ShootingParser. A start time that cannot be read becomes null, and bib colour codes are mapped
 * to leader types.
 */
package app.data.season

import app.core.LeaderType
import app.country.IocCountryResolver
import org.joda.time.DateTime

data class EventResultRow(
    val ibuId: String,
    val startOrder: Int,
    val resultOrder: Int,
    override val familyName: String,
    override val givenName: String,
    val nat: String,
    val countryName: String,
    val flag: Int,
    val isTeam: Boolean,
    val bib: String?,
    val leg: Int,
    val rank: String?,
    val shootings: ArrayList<PersonField>,
    val shootingTotal: PersonField?,
    val runTime: String?,
    val totalTime: String?,
    val wc: String?,
    val nc: String?,
    val noc: String?,
    val startTime: DateTime?,
    val startInfo: String?,
    val startRow: Int,
    val startLane: Int,
    val startGroup: Int,
    val behind: String?,
    val pursuitStartDistance: Int,
    val result: String?,
    val irm: String?,
    val coloredBibs: ArrayList<LeaderType>
) : ResultRow {
    // Rows with the placeholder id are told apart by name and bib
    val uniqueKey: String = if (ibuId == "BT00000000000000") {
        "$familyName|$givenName|$bib"
    } else {
        ibuId
    }

    constructor(dto: AthleteResult, worldDataProvider: IocCountryResolver) : this(
        ibuId = dto.iBUId,
        startOrder = dto.startOrder,
        resultOrder = dto.resultOrder,
        familyName = dto.name.familyName,
        givenName = dto.name.givenName,
        nat = dto.nationality,
        countryName = worldDataProvider.getCountryName(dto.nationality),
        flag = worldDataProvider.getFlagIconResId(dto.nationality),
        isTeam = dto.isTeam,
        bib = dto.bib,
        leg = dto.leg,
        rank = dto.rank,
        shootings = ShootingParser.parseShootings(dto.shootings),
        shootingTotal = dto.shootingTotal?.let { str ->
            if (str.contains("+")) {
                // A total such as "3+1" becomes the numbered pair (3, 1), and any part that does
                // not parse becomes -1. Only parts 0 and 1 are read, so "1+2+3" gives (1, 2).
                val parts = str.split("+")
                NumberedPersonField(parts[0].toIntOrNull() ?: -1, parts[1].toIntOrNull() ?: -1)
            } else {
                // Without a "+", the whole text is parsed: "4" gives 4 and "x" gives -1.
                TextPersonField(str.toIntOrNull() ?: -1)
            }
        },
        runTime = dto.runTime,
        totalTime = dto.totalTime,
        wc = dto.wc,
        nc = dto.nc,
        noc = dto.noc,
        startTime = try {
            // Any exception thrown while reading the start time leaves it null, so the rest of the
            // row is still built.
            dto.startTime?.dateTime
        } catch (e: Exception) {
            null
        },
        startInfo = dto.startInfo,
        startRow = dto.startRow,
        startLane = dto.startLane,
        startGroup = dto.startGroup,
        behind = dto.behind,
        pursuitStartDistance = dto.pursuitStartDistance,
        result = dto.result,
        irm = dto.irm,
        coloredBibs = LeaderType.values().filter {
            // The test ignores case and checks for a substring, so a bibColor holding several
            // codes yields several leader types in enum order. A null bibColor yields an empty
            // list.
            dto.bibColor?.contains(it.colorCode, true) == true
        }.toCollection(ArrayList<LeaderType>())
    )

    object ShootingParser {
        fun parseShootings(s: String?): ArrayList<PersonField> {
            val shootingValues = arrayListOf<PersonField>()
            // Null or empty input returns an empty list.
            if (!s.isNullOrEmpty()) {
                if (s.contains(" ")) {
                    // The spaced form is read in 4-character groups, with characters 0 and 2
                    // forming the pair. For example, "1+2 0+1" gives (1, 2) and (0, 1). A trailing
                    // group shorter than 3 characters is dropped.
                    s.chunked(4).forEach {
                        if (it.length >= 3) {
                            shootingValues.add(
                                NumberedPersonField(
                                    it[0].toString().toIntOrNull() ?: -1,
                                    it[2].toString().toIntOrNull() ?: -1
                                )
                            )
                        }
                    }
                } else {
                    // Otherwise each "+"-separated piece is one field: "0+1+2" gives 0, 1, 2, and
                    // an empty piece gives -1.
                    s.split("+").forEach {
                        shootingValues.add(
                            TextPersonField(it.toIntOrNull() ?: -1)
                        )
                    }
                }
            }
            return shootingValues
        }
    }
}

/*
 * Derives summary figures from an AthleteDto: birth date, world cup debut year, world cup start
 * count and a medal list. The medal list is built in a fixed order: Olympic, world championship,
 * world cup podiums, total-score globes, then discipline globes. Entries whose counts are all zero
 * are then dropped. The optional cup excludes its own season rows from the globe counts.
 */
package app.data.season

import app.data.season.AthleteProfile.Medal
import org.joda.time.LocalDate

class AthleteSummary2(dto: AthleteDto, cup: CupResultInfo?) {

    /**
     * This is null when either the birthdate or its date part is missing.
     */
    val date: LocalDate? = dto.birthdate?.date?.toLocalDate()

    /**
     * The description must match exactly. A missing stat gives null, and a non-numeric Value
     * throws NumberFormatException.
     */
    val wcDebutYear: Int? = dto.sport.find { it.Description == "WC debut" }?.Value?.toInt()

    /**
     * A missing "WC Starts" stat counts as 0 starts.
     */
    val wcStarts: Int = dto.stats.find { it.Description == "WC Starts" }?.Value?.toInt() ?: 0

    /**
     * Podiums is lateinit, so this throws if it was never set. Inside the block, a null podium
     * count is read as 0.
     */
    val medals: ArrayList<Medal> = with(dto.Podiums) {
        // The filter after buildList removes all-zero entries, so an athlete with no Olympic
        // medals gets no Olympic entry at all.
        buildList {

            val olympic = Medal(
                type = Medal.MedalType.OLYMPIC_MEDALS,
                silver = owgSilver ?: 0,
                gold = owgGold ?: 0,
                bronze = owgBronze ?: 0,
                general = 0
            )
            add(olympic)

            val woldChampionship = Medal(
                type = Medal.MedalType.WORLD_CHAMPIONSHIP_MEDALS,
                silver = wchSilver ?: 0,
                gold = wchGold ?: 0,
                bronze = wchBronze ?: 0,
                general = 0
            )
            add(woldChampionship)

            val worldCupPodiums = Medal(
                type = Medal.MedalType.WORLD_CUP_PODIUMS,
                silver = wcSilver ?: 0,
                gold = wcGold ?: 0,
                bronze = wcBronze ?: 0,
                general = 0
            )
            add(worldCupPodiums)

            // This counts world cup season rows whose Tot is "1", skipping rows whose Tot_Id
            // equals the cup's id. For example, two winning rows with one matching the cup id give
            // 1.
            val totalScoreGlobes = Medal(
                type = Medal.MedalType.TOTAL_SCORE_GLOBES,
                general = dto.wc.filter { it.Tot_Id != cup?.cupId }.count { it.Tot == "1" }
            )
            add(totalScoreGlobes)

            // Each row adds the number of "1" values among Ind, Spr, Pur and Mas. For example,
            // "1", "1", "2", "1" adds 3.
            val disciplineGlobes = Medal(
                type = Medal.MedalType.DISCIPLINE_GLOBES,
                general = dto.wc.filter { it.Tot_Id != cup?.cupId }
                    .sumOf { listOf(it.Ind, it.Spr, it.Pur, it.Mas).count { it == "1" } }
            )
            add(disciplineGlobes)
        }.filterTo(ArrayList()) { item ->
            !(item.silver == 0 && item.gold == 0 && item.bronze == 0 && item.general == 0)
        }
    }

}

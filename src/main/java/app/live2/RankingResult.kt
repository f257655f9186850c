/*
 * Converts every entry of a ranking response into a RankingRow, keeping their order.
 */
package app.live2

class RankingResult(dto: RankingDto) {
    val rows: ArrayList<RankingRow>

    init {
        val pos = dto.pos
        val items = dto.items
        // Presized to the entry count.
        val result = ArrayList<RankingRow>(/* initialCapacity = */ items.size)
        for (item in items) {
            result.add(RankingRow(item))
        }
        rows = result
    }
}

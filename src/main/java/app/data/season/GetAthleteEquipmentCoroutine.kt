/*
 * Loads an athlete's record through the repository's fetchEvent and emits its equipment once, one
 * EquipmentItem per entry in record order.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<EquipmentItem>>.collectAthleteEquipment(
    repository: SeasonRepository,
    athleteId: String
) {
    coroutineScope {
        val raceDto = repository.fetchEvent(this, athleteId)
        val equip = raceDto.equipment.map { dto ->
            EquipmentItem(
                dto.id?.let { id -> EquipmentType.values().firstOrNull { type -> type.id == id } },
                dto.Description,
                dto.Value
            )
        }
        emit(equip)
    }
}

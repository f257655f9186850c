package app.data.season

/**
 * One piece of an athlete's equipment: its kind (null when the API's type id is unknown), the
 * label ("Skis") and what the athlete uses ("Brand X").
 */
data class EquipmentItem(
    val type: EquipmentType?,
    val title: String,
    val description: String,
)

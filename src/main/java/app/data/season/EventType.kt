/*
 * Event type whose Level2 constructor throws on a null Id and empties a null Description.
 */
package app.data.season

data class EventType(
    val id: String,
    val level: Int,
    val name: String
) {
    constructor(dto: Level2) : this(
        id = dto.Id!!,
        level = dto.level,
        name = dto.Description.orEmpty()
    )
}

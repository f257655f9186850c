/*
 * Holds raw organizer fields. Description may be null and Events defaults to empty, but reading
 * OrganizerId or Nat before they are set throws.
 */
package app.data.season

class OrganizerDto2 {

    val description: String? get() = Description
    val events: List<EventDetails>
        get() = Events

    lateinit var OrganizerId: String
    lateinit var Nat: String

    private var Description: String? = null
    private var Events: List<EventDetails> = emptyList()

}

/*
 * Organizer reference whose only field, OrganizerId, may be null.
 */
package app.data.season

class OrganizerDto {
    var OrganizerId: String? = null
}

package app.data.season

/**
 * The event part ("SportEvt") of a results response; only OrganizerId is read, and it throws if
 * read while unset.
 */
class SportEvent {
    lateinit var OrganizerId: String
}

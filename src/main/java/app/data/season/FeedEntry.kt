/*
 * Holds one feed item. Its ID and type are exposed as plain Java fields that anyone can set, while
 * the athlete, event, photo, race, title and URL fields can only be set from inside the class.
 */
package app.data.season

class FeedEntry {
    @JvmField
    var _id: String? = null
    @JvmField
    var _type: String? = null
    var athlete: AthleteSummary3? = null
        private set
    var eventId: String? = null
        private set
    var photo: PublicRef? = null
        private set
    var race: DisciplineInfo? = null
        private set
    var title: Map<String?, String?>? = null
        private set
    var url: Map<String?, String?>? = null
        private set
}

package app.venue

object EventsCollectionAdapter : Adapter<LocVenueInfo.EventsCollection> {
    val RESPONSE_NAMES = listOf("eventItems")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocVenueInfo.EventsCollection {
        var eventItems: List<LocVenueInfo.EventItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // List entries may be null. Non-null entries are read by EventItemAdapter.
                0 -> eventItems = Adapters.list(Adapters.nullable(Adapters.obj(EventItemAdapter, nullable = false)))
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // eventItems is required, so an absent key leads to missingField rather than a null list.
        return LocVenueInfo.EventsCollection(eventItems = eventItems ?: missingField(reader, "eventItems"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.EventsCollection,
    ) {
        // Only the field is written, not the enclosing object.
        writer.name("eventItems")
        Adapters.list(Adapters.nullable(Adapters.obj(EventItemAdapter, nullable = false)))
            .toJson(writer, customScalarAdapters, value.eventItems)
    }
}

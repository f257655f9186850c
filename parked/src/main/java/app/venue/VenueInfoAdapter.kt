package app.venue

object VenueInfoAdapter : Adapter<LocVenueInfo> {
    /**
     * The order must match the branches in readVenueInfo: 0 heroImage, 1 description, 2 location,
     * 3 eventsCollection.
     */
    val RESPONSE_NAMES =
        listOf<String>("heroImage", "description", "location", "eventsCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfo {
        return readVenueInfo(reader, customScalarAdapters)
    }

    /**
     * Every field is written, including nulls, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocVenueInfo) {
        writer.name("heroImage")
        // heroImage is Any?, so it uses the generic adapter.
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.heroImage)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("location")
        Adapters.nullable(Adapters.obj(LocationAdapter, nullable = false))
            .toJson(writer, customScalarAdapters, value.location)
        writer.name("eventsCollection")
        Adapters.nullable(Adapters.obj(EventsCollectionAdapter, nullable = false))
            .toJson(writer, customScalarAdapters, value.eventsCollection)
    }

    fun readVenueInfo(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfo {
        var heroImage: Any? = null
        var description: String? = null
        var location: LocVenueInfo.Location? = null
        var eventsCollection: LocVenueInfo.EventsCollection? = null
        // Unlike the collection adapters, nothing is required here. An absent key just leaves that
        // field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> heroImage = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null location is accepted. A present one is read in full by LocationAdapter.
                2 -> location = Adapters.nullable(
                    Adapters.obj(
                        LocationAdapter,
                        nullable = false
                    )
                ).fromJson(reader, customScalarAdapters)

                3 -> eventsCollection = Adapters.nullable(
                    Adapters.obj(
                        EventsCollectionAdapter,
                        nullable = false
                    )
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return LocVenueInfo(
            heroImage = heroImage,
            description = description,
            location = location,
            eventsCollection = eventsCollection
        )
    }

}

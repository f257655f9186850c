package app.venue

// Reads and writes the location object.

object LocationAdapter : Adapter<LocVenueInfo.Location> {
    /**
     * This list holds one name, so selectName gives 0 for faqCollection, and any other result ends
     * the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("faqCollection")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocVenueInfo.Location {
        // This stays null if the key is absent. Unlike faqItems inside it, faqCollection is
        // optional.
        var faqCollection: LocVenueInfo.FaqCollection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> faqCollection = Adapters.nullable(
                    Adapters.obj(
                        FaqCollectionAdapter,
                        nullable = false
                    )
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return LocVenueInfo.Location(
            faqCollection = faqCollection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.Location
    ) {
        writer.name("faqCollection")
        Adapters.nullable(Adapters.obj(FaqCollectionAdapter, nullable = false))
            .toJson(writer, customScalarAdapters, value.faqCollection)
    }

}

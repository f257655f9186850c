package app.venue

object FaqCollectionAdapter : Adapter<LocVenueInfo.FaqCollection> {
    val RESPONSE_NAMES = listOf("faqItems")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocVenueInfo.FaqCollection {
        var faqItems: List<LocVenueInfo.FaqItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // List entries may be null. Non-null entries are read by FaqItemAdapter.
                0 -> faqItems = Adapters.list(Adapters.nullable(Adapters.obj(FaqItemAdapter, nullable = false)))
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // faqItems is required. If the key never appeared, the result comes from missingField.
        return LocVenueInfo.FaqCollection(faqItems = faqItems ?: missingField(reader, "faqItems"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.FaqCollection,
    ) {
        // This writes the field only, without the enclosing object.
        writer.name("faqItems")
        Adapters.list(Adapters.nullable(Adapters.obj(FaqItemAdapter, nullable = false)))
            .toJson(writer, customScalarAdapters, value.faqItems)
    }
}

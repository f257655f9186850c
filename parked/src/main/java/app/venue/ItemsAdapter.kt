package app.venue

/*
* Adapter for the CldVideoFields response.
*/
object ItemsAdapter : Adapter<CldVideoFields> {
    val RESPONSE_NAMES = listOf<String>("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields) {
        writeItems(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields {
        return readItems(reader, customScalarAdapters)
    }

    private fun readItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields {
        var items: List<CldVideoFields.NameId?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // List entries may be null. Non-null entries are read by NameIdAdapter.
                0 -> items = Adapters.list(Adapters.nullable(Adapters.obj(NameIdAdapter, nullable = false)))
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Unlike the item fields, items is required. If the key never appeared, the result comes
        // from missingField.
        return CldVideoFields(items = items ?: missingField(reader, "items"))
    }

    private fun writeItems(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CldVideoFields,
    ) {
        // Only the field is written, with no object start or end here.
        writer.name("items")
        Adapters.list(Adapters.nullable(Adapters.obj(NameIdAdapter, nullable = false)))
            .toJson(writer, customScalarAdapters, value.items)
    }
}

package app.ui2

@JvmInline
value class PublicIdMap(val media: Map<String, Any>) : Map<String, Any> by media {
    /**
     * Null when "public_id" is missing or is not a String.
     */
    val publicId: String?
        get() = this["public_id"] as? String

    companion object {
        /** The "public_id" of one JSON image entry (a map), or null when missing or not a String. */
        fun getPublicId(media: Map<*, *>): String? = media["public_id"] as? String
    }
}

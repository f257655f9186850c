package app.ui2

@JvmInline
value class PublicIdMap(val media: Map<String, Any>) : Map<String, Any> by media {
    /**
     * Null when "public_id" is missing or is not a String.
     */
    val publicId: String?
        get() = this["public_id"] as? String
}

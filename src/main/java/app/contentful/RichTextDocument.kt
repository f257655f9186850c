package app.contentful

// Fields are populated by Gson.
class RichTextDocument {
    /**
     * Setters are private, so values arrive only through Gson.
     */
    var content: List<RichTextBlock> = emptyList()
        private set
    var data: Any? = null
        private set
    private var nodeType: String? = null
}

package app.contentful

// Fields are populated by Gson.
open class RichTextBlock {
    /**
     * Setters are private, so values arrive only through Gson.
     */
    var content: List<RichTextNode> = emptyList()
        private set
    var data: Any? = null
        private set
    private var nodeType: String? = null
}

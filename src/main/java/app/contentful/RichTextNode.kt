/*
 * Rich-text leaf with text value, marks and data, settable only within the class.
 */
package app.contentful

// Fields are populated by Gson.
open class RichTextNode {
    var data: Any? = null
        private set
    private var nodeType: String? = null
    var marks: List<Any> = emptyList()
        private set
    var value: String? = null
        private set
}

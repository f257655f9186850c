/*
 * Mutable holder pairing an optional code with an optional description.
 */
package app.data.season

class CodedValue {
    var Code: String? = null
    var Description: String? = null
    @Suppress("unused") private var Value: String? = null
}

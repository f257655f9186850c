package app.route

/**
 * Representation of a key-value pair
 * @property key String
 * @property value Any
 */
class KeyValuePair(val key: String, val value: Any) {

    /**
     * Return key value pair joined with an underscore
     * @return String
     */
    override fun toString(): String {
        return "${key}_${value}"
    }

}

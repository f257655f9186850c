package app.route

/**
 * Orders values by their string form, e.g. the "key_value" params of a transformation.
 */
class ToStringTransform : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = a.toString().compareTo(b.toString())
}

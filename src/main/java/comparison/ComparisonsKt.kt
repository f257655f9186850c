/*
 * Null-aware comparison of comparable values, plus a shared natural-order comparator; both
 * delegate to compareTo.
 */
package comparison

// Nulls sort before any non-null value.
fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The identity check also makes two nulls compare equal.
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    return NaturalOrderComparator as Comparator<T>
}

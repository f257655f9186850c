/*
 * A mutable set of map entries that routes membership tests and removal through entry-typed hooks
 * that subclasses supply.
 */
package app.util.entries

import kotlin.collections.AbstractMutableSet

abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E> {
    constructor() : super()
    constructor(initialCapacity: Int) : super()

    final override fun contains(element: E): Boolean = containsEntry(element)
    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean = removeEntry(element)
    /**
     * This accepts any entry type, and by default casts it and defers to the superclass removal.
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean =
        super.remove(entry as E)
}

package app.ui2

/**
 * A type of item in a data set than can be differentiated from other items of the same type at RV adapter level.
 *
 * @property isSameItem returns `true` if the receiver represents the same item as a second item, for example if a unique ID
 * used as the database item key matches.
 * @property hasSameContent returns `true` if the receiver has the same content as a second item of the same type.
 */
interface DiffItem<T: DiffItem<T>> {
    fun isSameItem(other: T): Boolean

    /**
     * Defaults to equals; override when equals does not reflect what is shown.
     */
    fun hasSameContent(other: T): Boolean = this == other
}

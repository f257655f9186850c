/*
 * Holds a drop-down's item list and its selected key, with value equality over both fields.
 */
package app.ui2

class DropDownModel<Key, Item : TabItem<Key>>(
    var selectedKey: Key?,
    val items: List<Item>,
) {

    constructor() : this(null, emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so an instance of a subclass never equals a DropDownModel.
        if (other?.javaClass != DropDownModel::class.java) return false

        other as DropDownModel<*, *>

        if (items != other.items) return false
        if (selectedKey != other.selectedKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null key adds 0; changing selectedKey changes the hash.
        result = 31 * result + (selectedKey?.hashCode() ?: 0)
        return result
    }
}

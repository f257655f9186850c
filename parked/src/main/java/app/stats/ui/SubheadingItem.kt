package app.stats.ui

class SubheadingItem(val title: String) : DropDownItem {

    override val type: RowType
        get() = RowType.SUBHEADING

    override fun isSameItemType(other: DropDownItem): Boolean {
        return other.type == RowType.SUBHEADING
    }

    override fun isContentEqual(other: DropDownItem): Boolean {
        // A different item type gives a null cast, which never equals the non-null title, so it
        // compares unequal.
        return (other as? SubheadingItem)?.title == title
    }
}

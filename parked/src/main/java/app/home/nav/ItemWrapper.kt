package app.home.nav

internal class ItemWrapper(val value: app.data.season.NamedEventFilter) : app.ui2.DropDownItem {

    /**
     * The filter itself is the key, so selection matches by filter equality.
     */
    override fun getKey(): Any {
        return value
    }

    override fun getTitle(): String {
        return value.name
    }
}

package app.home.nav

class ItemWrapper(val value: app.data.season.NamedEventFilter) : app.ui2.TabItem<app.data.season.NamedEventFilter> {

    /**
     * The filter itself is the key, so selection matches by filter equality.
     */
    override fun getKey(): app.data.season.NamedEventFilter {
        return value
    }

    override fun getTitle(): String {
        return value.name
    }
}

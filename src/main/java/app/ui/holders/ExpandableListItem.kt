package app.ui.holders

/**
 * A section heading (TitleHolder): its title, and whether it is set apart from the rows above
 * by extra top space.
 */
interface ExpandableListItem : ListModel {
    val title: String
    val expanded: Boolean
}

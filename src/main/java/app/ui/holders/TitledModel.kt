package app.ui.holders

/**
 * A row that shows a single title (SubtitleHolder).
 */
interface TitledModel : ListModel {
    val title: String
}

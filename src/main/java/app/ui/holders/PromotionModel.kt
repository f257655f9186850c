package app.ui.holders

/**
 * A promotional text row (TextOnlyHolder).
 */
interface PromotionModel : ListModel {
    val promotionText: String
}

/*
 * A PROMOTION row carrying the promotion text its holder reads through PromotionModel.
 */
package more

import app.ui.holders.PromotionModel
import more.ItemAdapter.ViewType

class PromotionItem(override val promotionText: String) : MoreItem, PromotionModel {
    override val type get() = ViewType.PROMOTION
}

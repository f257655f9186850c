/*
 * Routes a click by kind: kind 0 passes the bound item's ibuId and 0 to a result row's
 * clickListener, and any other kind casts target to NavController and navigates up.
 */
package app.live

import android.os.Bundle
import android.view.View

class ClickHandler2(
    val target: Any,
    val kind: Int,
    val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val target = target as ResultViewHolder2
                val item = (argument as AthleteResultItem).ibuId
                target.clickListener.invoke(item, 0)
            }
            else -> {
                // Up navigation (NavController.navigateUp, which R8 had inlined here).
                (target as androidx.navigation.NavController).navigateUp()
            }
        }
    }
}

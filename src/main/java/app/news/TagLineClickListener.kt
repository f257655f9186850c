package app.news

import android.view.View
import android.widget.TextView

/**
 * The merged click lambda the news and video rows set on their tag line (kind 2, the only kind
 * they use): a tap toggles the line between one ellipsized line and the full list of tags.
 */
class TagLineClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as TextView).run { maxLines = if (maxLines == 1) Int.MAX_VALUE else 1 }
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}

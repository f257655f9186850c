/*
 * Fills the views of one person row from its view model: bindPerson sets name, nationality, flag,
 * photo and the click handler, and bindDetails fills up to three result slots with values and
 * counts. Both are static helpers on a stateless singleton, so they can be called from Java and
 * again on the same views. bindDetails hides every slot first and shows only those it writes, so
 * slots without data keep no text from an earlier binding.
 */
package app.person

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolin.app.feature.competitions.ResultItemViewModel as PersonItem
import app.live.MixedClickListener
import app.data.season.NumberedPersonField
import app.data.season.TextPersonField
import androidx.core.text.HtmlCompat
import app.ui2.ImageLoader
import app.ui2.ImageLoader.AthleteImageSize

object PersonBinder {
    @JvmStatic
    fun bindPerson(
        item: PersonItem,
        nameView: TextView,
        natView: TextView,
        flagView: ImageView,
        photoView: ImageView,
        layout: ConstraintLayout,
        imageLoader: ImageLoader
    ) {
        // Both names are escaped before being wrapped in markup, so a name holding < or & shows
        // literally; the family name is bold and the given name plain.
        nameView.text = HtmlCompat.fromHtml(
            "<b>" + Html.escapeHtml(item.row.familyName) + "</b> " + Html.escapeHtml(item.row.givenName),
            0
        )
        natView.text = item.row.nat
        flagView.setImageResource(item.row.flag)
        imageLoader.loadAthleteImage(
            AthleteImageSize.LIST_ITEM, item.row.ibuId, photoView
        )
        // 6 is the action id passed to the shared click listener
        layout.setOnClickListener(MixedClickListener(6, item))
    }

    @JvmStatic
    fun bindDetails(
        context: Context,
        item: PersonItem,
        valueViews: List<TextView>,
        countViews: List<TextView>,
        showPosition: Boolean,
        showGroup: Boolean
    ) {
        // format string taking the count (or "-")
        val emptyCount = context.getString(2132017179)
        for (v in valueViews) v.visibility = View.INVISIBLE
        for (v in countViews) v.visibility = View.INVISIBLE
        // When showGroup is true nothing below runs, so every value and count view stays
        // invisible.
        if (!showGroup) {
            // Each shooting fills the slot at its own index; an index past the end of either view
            // list is skipped, not an error.
            item.row.shootings.forEachIndexed { i, pf ->
                when (pf) {
                    is NumberedPersonField -> {
                        if (valueViews.size > i) {
                            valueViews[i].text = pf.text()
                            valueViews[i].visibility = View.VISIBLE
                        }
                        if (countViews.size > i) {
                            // A negative count shows as "-": count 4 is formatted with "4", count
                            // -1 with "-".
                            countViews[i].text = String.format(
                                emptyCount,
                                if (pf.count >= 0) pf.count.toString() else "-"
                            )
                            countViews[i].visibility = View.VISIBLE
                        }
                    }
                    is TextPersonField -> {
                        if (valueViews.size > i) {
                            valueViews[i].text = pf.text()
                            valueViews[i].visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The total always goes to slot 2 after the loop, so it replaces whatever the third
            // shooting wrote there.
            when (val total = item.row.shootingTotal) {
                is NumberedPersonField -> {
                    if (valueViews.size >= 3) {
                        valueViews[2].text = total.text()
                        valueViews[2].visibility = View.VISIBLE
                    }
                    if (countViews.size >= 3) {
                        countViews[2].text = String.format(
                            emptyCount,
                            if (total.count >= 0) total.count.toString() else "-"
                        )
                        countViews[2].visibility = View.VISIBLE
                    }
                }
                is TextPersonField -> {
                    // A text total appears only when showPosition is set, while a numbered total
                    // ignores that flag.
                    if (showPosition) {
                        if (valueViews.size >= 3) {
                            valueViews[2].text = total.text()
                            valueViews[2].visibility = View.VISIBLE
                        }
                    }
                }
                null -> {}
            }
        }
    }
}

/*
 * Binds the skiing table item into a TableLayout whose inflated layout holds a header row and a
 * placeholder text. Each bind first removes the rows left between the header and the placeholder.
 * It then inflates one table_row per model row and inserts it after the header with a 1 dp divider
 * below it, so rows and dividers alternate. The placeholder shows only when the model has no rows.
 * createBinding and missingView look up required child views and throw a NullPointerException
 * naming any ID that is not found.
 */
package com.belvolin.app.feature.live.athlete

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import elnolor.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.belvolin.app.R
import app.ui3.TableRowBinding
import app.ui3.TableRowsBinding
import kotlin.math.roundToInt

class SkiingTableViewHolder(
    private val inflater: LayoutInflater,
    parent: ViewGroup,
) : BindingViewHolder<TableRowsBinding>(createBinding(inflater, parent)) {
    private val context: Context = inflater.context
    private val table: TableLayout = binding.rootView
    private val density: Float = inflater.context.resources.displayMetrics.density

    override fun bind(model: AthleteItemViewModel) {
        // The cast throws ClassCastException if any other item type is passed in.
        model as ElnoLorSkiingTableItemViewModel
        val emptyResult = binding.textView
        val header = binding.row
        val firstChild = table.indexOfChild(header)
        val lastChild = table.indexOfChild(emptyResult)
        // Drop the rows of the previous bind, which sit between the header and the placeholder.
        for (i in lastChild - 1 downTo firstChild + 1) {
            table.removeViewAt(i)
        }

        // The drawable's padding becomes the divider's margins.
        val dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.divider)!!
        val drawablePadding = Rect()
        dividerDrawable.getPadding(drawablePadding)
        val hasRows = model.rows.isNotEmpty()
        if (hasRows) {
            for ((index, item) in model.rows.withIndex()) {
                val row = inflater.inflate(R.layout.table_row, table, false)
                val diffText = ViewBindings.findChildViewById(row, R.id.diffText) as TextView?
                    ?: throw missingView(row, R.id.diffText)
                val dateText = ViewBindings.findChildViewById(row, R.id.dateText) as TextView?
                    ?: throw missingView(row, R.id.dateText)
                val paceText = ViewBindings.findChildViewById(row, R.id.paceText) as TextView?
                    ?: throw missingView(row, R.id.paceText)
                val rankText = ViewBindings.findChildViewById(row, R.id.rankText) as TextView?
                    ?: throw missingView(row, R.id.rankText)
                val locationText = ViewBindings.findChildViewById(row, R.id.locationText) as TextView?
                    ?: throw missingView(row, R.id.locationText)
                // This local binding shadows the holder's binding for the rest of the loop body.
                val binding = TableRowBinding(row as TableRow, diffText, dateText, paceText, rankText, locationText)
                dateText.text = item.lap
                locationText.text = item.skiingTime
                // The pace text may contain HTML markup, and flag 0 is the legacy parsing mode.
                paceText.text = HtmlCompat.fromHtml(item.pace, 0)
                rankText.text = item.rank
                diffText.text = item.diff
                // Each earlier row added both a row and a divider, so row i goes at header + 1 +
                // 2i. With the header at 0, rows land at 1, 3, 5 and dividers at 2, 4, 6.
                val position = firstChild + 1 + 2 * index
                table.addView(binding.root, position)
                // 1 dp is converted to pixels, so at density 2.75 this gives 3 px.
                val margin = 1.dpToPx()
                val divider = View(context).apply {
                    layoutParams = (table.generateLayoutParams(null) as TableLayout.LayoutParams)
                        .apply {
                            // The divider is 1 dp high and fills the table's width.
                            height = margin
                            width = TableRow.LayoutParams.MATCH_PARENT
                            setMargins(
                                drawablePadding.left,
                                drawablePadding.top,
                                drawablePadding.right,
                                drawablePadding.bottom,
                            )
                        }
                    background = dividerDrawable
                }
                table.addView(divider, position + 1)
            }
        }
        emptyResult.visibility = if (hasRows) View.GONE else View.VISIBLE
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel.
     */
    private fun Int.dpToPx() = (this * density).roundToInt()

    companion object {
        // It runs before the holder exists, because it builds the superclass constructor argument,
        // so it lives in the companion and takes the inflater directly.
        private fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TableRowsBinding {
            val view = inflater.inflate(R.layout.table_rows, parent, false)
            val row = ViewBindings.findChildViewById(view, R.id.row) as TableRow?
                ?: throw missingView(view, R.id.row)
            val textView = ViewBindings.findChildViewById(view, R.id.textView) as TextView?
                ?: throw missingView(view, R.id.textView)
            return TableRowsBinding(view as TableLayout, row, textView)
        }

        // The message names the ID in its package:type/entry resource form.
        private fun missingView(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

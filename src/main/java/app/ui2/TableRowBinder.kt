/*
 * Shared state for binding rows into a TableLayout: the inflater and its context, the view with id
 * notFound, the display density for pixel sizes, and an AsyncLayoutList over the table built with
 * the table_row layout.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import com.belvolin.app.R

abstract class TableRowBinder<Row>(
    val inflater: LayoutInflater,
    val table: TableLayout
) {
    /**
     * Subclasses may override it; the default is 0.
     */
    open val insertOffset = 0
    val context = inflater.context
    val emptyView = table.findViewById<View>(R.id.notFound)
    val loadingView: View? = null
    val density = inflater.context.resources.displayMetrics.density
    val rowAdapter =
        AsyncLayoutList(table, 10, R.layout.table_row)
}

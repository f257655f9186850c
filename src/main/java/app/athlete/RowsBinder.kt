/*
 * Fills a grid scope with one medal view per medal in the summary. It reuses views from a shared
 * list by position and appends newly inflated ones for later passes. Each view gets its title,
 * image and four counts before being handed to the editor with its index.
 */
package app.athlete
import com.belvolin.app.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.season.AthleteSummary2
import app.ui2.GridLayoutBuilder

class RowsBinder(
    private val model: AthleteSummary2,
    private val views: MutableList<View>,
    private val holder: GridViewHolder
) : (GridLayoutBuilder.GridScope) -> Unit {
    override fun invoke(editor: GridLayoutBuilder.GridScope) {

        for ((index, medal) in model.medals.withIndex()) {

            // Reuse an existing medal view or inflate a new one and remember it
            val medalView = views.getOrNull(index) ?: holder.inflater.inflate(
                R.layout.ct_medal, holder.root, false
            ).also(views::add)

            // getText and setImageResource both take resource ids, so medal.type.title and
            // medal.type.image are resource ids.
            medalView.findViewById<TextView>(R.id.title).text = holder.context.getText(medal.type.title)
            medalView.findViewById<ImageView>(R.id.image).setImageResource(medal.type.image)
            // Any count of zero or below hides its view through bindCount.
            GridViewHolder.bindCount(medalView.findViewById(R.id.silver), medal.silver)
            GridViewHolder.bindCount(medalView.findViewById(R.id.gold), medal.gold)
            GridViewHolder.bindCount(medalView.findViewById(R.id.bronze), medal.bronze)
            GridViewHolder.bindCount(medalView.findViewById(R.id.general), medal.general)

            editor.addItem(medalView, index)
        }
    }
}

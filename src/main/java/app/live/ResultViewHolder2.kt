/*
 * Holds one athlete result row. bind copies the item's fields into the text views and fills up to
 * four penalty views. It ties the flag on the info view to the item's following state through a
 * lifecycle-bound observer. A click sends the item's ibuId to clickListener through ClickHandler2
 * with kind 0.
 */
package app.live
import com.belvolin.app.R

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import androidx.appcompat.content.res.AppCompatResources

class ResultViewHolder2(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val clickListener: TrackIdAction
) : BindableViewHolder(
    inflater.inflate(R.layout.athlete_result_item, parent, false)
) {

    val rankView = itemView.findViewById<TextView>(R.id.rank_view)
    val nameView = itemView.findViewById<TextView>(R.id.name_view)
    val infoView = itemView.findViewById<TextView>(R.id.info_view)
    val timeView = itemView.findViewById<TextView>(R.id.time_view)
    val statusView = itemView.findViewById<TextView>(R.id.status_view)
    val lapViews = arrayOf(
        itemView.findViewById<TextView>(R.id.lap_view),
        itemView.findViewById<TextView>(R.id.lap_view_2),
        itemView.findViewById<TextView>(R.id.lap_view_3),
        itemView.findViewById<TextView>(R.id.lap_view_4)
    )
    /**
     * The flag is loaded once per holder and reused on every bind.
     */
    val flagDrawable: Drawable? = AppCompatResources.getDrawable(inflater.context, R.drawable.flag_small_nzl)
    val visibilitySubject = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ResultItem) {
        val item = model as AthleteResultItem
        if (item.index > 0) {
            rankView.text = model.index.toString()
        }
        // A rank of zero or less is hidden but keeps its layout space, and its text is left as it
        // was last bound.
        rankView.isInvisible = item.index <= 0
        nameView.text = item.bib
        // The name is parsed as HTML, so markup in it is rendered rather than shown as raw text.
        infoView.text = androidx.core.text.HtmlCompat.fromHtml(item.name, 0)
        timeView.text = item.nationality
        statusView.text = item.time

        val following = model.following
        // Each bind observes the new item's following state with this holder's lifecycle owner,
        // and ObserverCallback2 index 0 then shows or hides the flag.
        visibilitySubject.observe(following, lifecycleOwner, ObserverCallback2(this, 0))

        // Penalties are shown newest first
        val penalties = item.penalties
        val size = penalties.size
        var index = 0
        // For example, penalties [a, b, c] put c, b and a into the first three views and hide the
        // fourth. With five penalties, only the four newest are shown.
        for (tv in lapViews) {
            if (index < size) {
                tv.text = penalties[size - index - 1].toString()
            }
            tv.isVisible = index < size
            index++
        }
        itemView.setOnClickListener(ClickHandler2(this, 0, model))
    }

}

/*
 * Base RecyclerView holder, and each subclass must display an Event in bind.
 */
package app.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live2.Event

abstract class ModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(liveItem: Event)
}

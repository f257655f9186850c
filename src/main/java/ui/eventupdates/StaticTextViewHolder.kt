/*
 * Header row holder that ignores its model and always shows the fixed event-updates header string.
 */
package ui.eventupdates
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui3.HeaderBinding
import com.belvolin.app.feature.more.eventupdates.UpdateItem

class StaticTextViewHolder(val inflater: LayoutInflater, parent: ViewGroup) :
    BindingViewHolder<HeaderBinding>(HeaderBinding.inflate(inflater, parent)) {
    override fun bind(model: UpdateItem) {
        // Because the model is unused, this holder can bind any item it is given.
        binding.titleView.setText(inflater.context.getString(R.string.event_updates_header))
    }
}

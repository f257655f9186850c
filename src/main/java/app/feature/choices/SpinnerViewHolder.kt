/*
 * Binds a SpinnerItem to a row with a label, the current value, and previous and next buttons. The
 * value text follows the item's LiveData for the lifetime of the given owner, and each button is
 * enabled only when a neighbouring choice exists.
 */
package app.feature.choices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R

class SpinnerViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  val lifecycleOwner: LifecycleOwner,
  val onChange: (ListItem2) -> Unit
) : ListItemViewHolder(inflater.inflate(R.layout.view_settings_spinner, parent, false)) {
  val label: TextView = itemView.findViewById(R.id.text)
  val previousButton = itemView.findViewById<View>(R.id.button_prev)
  val valueText: TextView = itemView.findViewById(R.id.value)
  val nextButton = itemView.findViewById<View>(R.id.button_next)
  val observerHelper = ViewLifecycleObserver<String>()

  override fun bind(model: ListItem2) {
    val item = model as SpinnerItem
    label.text = item.text
    val selectedValue = item.selectedValue
    val observer = LiveDataObserver(this, model, 0)
    // Observation goes through the helper with the holder's lifecycle owner, so updates stop when
    // that owner's lifecycle ends.
    observerHelper.observe(selectedValue, lifecycleOwner) { observer.onChanged(it) }
    updateButtons(item)

    previousButton.setOnClickListener(DispatchClickListener(model, 0, this))
    nextButton.setOnClickListener(ClickListener(model, this))
  }

  fun updateButtons(item: SpinnerItem) {
    // With 29 choices, index 0 disables previous and index 28 disables next. Any index in between
    // enables both.
    previousButton.isEnabled = item.selectedIndex > 0
    nextButton.isEnabled = item.selectedIndex + 1 < item.choices.size
  }
}

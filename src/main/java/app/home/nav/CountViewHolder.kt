package app.home.nav

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.live.ObserverBinding
import app.ui.ClickDispatcher
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.home.AmountAndButtonTopic
import com.belvolin.app.feature.home.HomeItem

/**
 * The "past races" row: its label, the number of previous races in the indicator, and an arrow
 * that shows whether they are listed. A tap shows or hides them.
 */
class CountViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup,
                      private val viewLifecycleOwner: LifecycleOwner)
    : BaseViewHolder(inflater.inflate(R.layout.home_amount_row, parent, false)) {

    val label: TextView = itemView.findViewById(R.id.label)
    val indicator: TextView = itemView.findViewById(R.id.indicator)
    val dividerView: ImageView = itemView.findViewById(R.id.arrow)

    private val amountHelper = ViewLifecycleObserver<Int>()
    private val buttonHelper = ViewLifecycleObserver<Boolean>()

    override fun bind(model: HomeItem) {
        // The model must be an AmountAndButtonTopic; any other item throws ClassCastException here.
        model as AmountAndButtonTopic

        amountHelper.observe(model.amount, viewLifecycleOwner) {
            indicator.text = it?.toString() ?: ""
        }
        // Turns the arrow and colours label and indicator by whether the races are listed.
        buttonHelper.observe(model.buttonVisible, viewLifecycleOwner, ObserverBinding(4, this))
        // Flips buttonVisible.
        itemView.setOnClickListener(ClickDispatcher(7, model))
    }
}

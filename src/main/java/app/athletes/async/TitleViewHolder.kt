package app.athletes.async

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.live.LiveViewObserver
import app.ui2.ViewLifecycleObserver
import app.ui3.FrameTextBinding
import com.belvolin.app.feature.athletes.ListItem
import com.belvolin.app.feature.athletes.StatusItem

/**
 * The status line (no results, nothing followed): the text follows the item's string id for as
 * long as the view lives.
 */
class TitleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val viewLifecycleOwner: LifecycleOwner
) : BaseViewHolder<FrameTextBinding>(FrameTextBinding.inflate(inflater, parent)) {

    private val status = ViewLifecycleObserver<Int>()

    override fun bind(model: ListItem) {
        status.observe((model as StatusItem).status, viewLifecycleOwner, LiveViewObserver(this, 3))
    }
}

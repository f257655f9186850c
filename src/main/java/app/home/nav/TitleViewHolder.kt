/*
 * Home-list row showing a topic title. bind observes the IconTopic's title LiveData with the view
 * lifecycle owner and writes each value into the title TextView.
 */
package app.home.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.home.IconTopic

class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup,
                      private val viewLifecycleOwner: LifecycleOwner)
    : BaseViewHolder(inflater.inflate(R.layout.home_title_row, parent, false)) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)

    /**
     * One helper per holder, reused each time the holder is rebound to another topic.
     */
    private val titleHelper = ViewLifecycleObserver<String>()

    override fun bind(model: HomeItem) {
        model as IconTopic

        titleHelper.observe(model.title, viewLifecycleOwner) {
            titleView.text = it
        }
    }
}

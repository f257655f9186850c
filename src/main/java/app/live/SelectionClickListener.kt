/*
 * Handles clicks whose action is chosen by the integer liveFragment, with view and modelView cast
 * per action: a shooting board row tap, opening an image's link, or a gender filter change.
 */
package app.live

import android.view.View
import android.widget.ImageView
import org.slf4j.LoggerFactory
import app.ui2.UrlLauncher
import com.belvolin.app.feature.athletes.AthletesFragment
import com.belvolin.app.feature.athletes.AthletesViewModel

class SelectionClickListener(val view: Any?, val liveFragment: Int, val modelView: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (liveFragment) {
            0 -> {
                view as ShootingBoardViewHolder
                val model = modelView as ShootingBoardItem
                view.clickListener.onShootingClick(model.athleteIbuId, model.startOrder)
            }
            1 -> {
                val context = (view as ImageView).context
                // openUrlSafely reports a failure to the callback, which logs a warning with the
                // passed cause.
                UrlLauncher.openUrlSafely(context, modelView as String) { LoggerFactory.getLogger(SelectionClickListener::class.java).warn("No app opens the link", it) }
            }
            else -> {
                val viewModel = (view as AthletesFragment).viewModel
                val model = modelView as AthletesViewModel.AthleteGenderFilter
                // Equal filters are skipped, so tapping the already selected gender starts no new
                // search.
                if (model != viewModel.genderFilter.value) {
                    viewModel.genderFilter.value = model
                    viewModel.doSearch(false)
                }
            }
        }
    }
}

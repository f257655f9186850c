package app.live

import android.view.View
import android.widget.ImageView
import app.ui.BrowseErrorHandler
import app.ui2.UrlLauncher
import com.belvolin.app.feature.athletes.AthletesFragment
import com.belvolin.app.feature.athletes.AthletesViewModel

/**
 * liveFragment is the case code; view and modelView must match the types that code casts to.
 */
class SelectionClickListener(val view: Any?, val liveFragment: Int, val modelView: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (liveFragment) {
            0 -> {
                view as ShootingBoardViewHolder
                val model = modelView as ShootingBoardItem
                view.clickListener.onShootingClick(model.athleteId, model.startOrder)
            }
            1 -> {
                val context = (view as ImageView).context
                UrlLauncher.openUrl(context, modelView as String, BrowseErrorHandler(4))
            }
            else -> {
                val viewModel = (view as AthletesFragment).viewModel
                val model = modelView as AthletesViewModel.AthleteGenderFilter
                // Picking the filter that is already active changes nothing and starts no new
                // search.
                if (model != viewModel.genderFilter.value) {
                    viewModel.genderFilter.value = model
                    viewModel.doSearch(false)
                }
            }
        }
    }
}

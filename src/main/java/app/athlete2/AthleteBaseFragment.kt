/*
 * Base for athlete screens that reads the AthleteProfileViewModel owned by the parent fragment.
 * When the layout has a teams container, it fills that container from two streams. teamsLiveData
 * feeds a MemberListView. profilesLiveData feeds a news section whose poster size comes from the
 * window width, and tapping a story opens its article. Every observer is bound to
 * viewLifecycleOwner, so it detaches when the view is destroyed.
 */
package app.athlete2
import com.belvolin.app.R

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.athlete.ActionBiathleteToNewsArticleFragment
import app.athlete.AthleteProfileViewModel
import app.athlete.MemberListView
import app.athlete.NewsSectionHolder
import app.core.navigateSafely
import app.athlete.FunctionObserver
import app.live.UpdateFunction
import app.ui2.ImageLoader
import javax.inject.Inject
import more.MoreScreenCallback

abstract class AthleteBaseFragment : AppFragment() {

    /**
     * Scoped to the parent fragment, so sibling fragments under one parent share an instance;
     * without a parent fragment, requireParentFragment throws.
     */
    val viewModel by viewModels<AthleteProfileViewModel>({ requireParentFragment() })

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The root view must be a NestedScrollView or null, or the cast throws; resetting the scroll
     * makes the screen reopen at the top.
     */
    override fun onPause() {
        super.onPause()
        (view as NestedScrollView?)?.scrollTo(0, 0)
    }

    private fun onNewsClicked(view: View, slug: String, storyId: String) {
        val action = ActionBiathleteToNewsArticleFragment(slug, storyId)
        view.findNavController().navigateSafely(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped entirely when the layout has no teams_layout, so neither stream is observed
        // then.
        view.findViewById<ViewGroup>(R.id.teams_layout)?.also { teams ->
            val inflater = LayoutInflater.from(requireContext())
            val callback = MemberListView(inflater, teams, viewLifecycleOwner, imageLoader)
            viewModel.teamsLiveData.observe(viewLifecycleOwner, FunctionObserver(UpdateFunction(5, callback)))

            val scale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().windowManager.currentWindowMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
            val width = scale
            // Poster height scaled to the full screen width
            val r = requireContext().resources
            val imageWidth = r.getDimensionPixelSize(R.dimen.posterWidth)
            val imageHeight = r.getDimensionPixelSize(R.dimen.posterHeight)
            // Integer math keeps the poster ratio: with posterWidth 200, posterHeight 300 and
            // width 1080, height is 1080*300/200 = 1620.
            val height = width * imageHeight / imageWidth


            viewModel.profilesLiveData.observe(viewLifecycleOwner, FunctionObserver(MoreScreenCallback(
                teams, 4, NewsSectionHolder(teams, imageLoader, width, height, this::onNewsClicked))
            ))
        }

    }

}

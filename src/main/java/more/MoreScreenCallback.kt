/*
 * Bundles several one-argument callbacks that each need two stored objects. The arity picks the
 * branch, and each branch casts the stored objects and the argument it uses. The branches install
 * an error observer, record followed-team analytics, fill recent-result rows, bind season and cup
 * drop-downs, and show or hide a news section. Some branches ignore the call's argument and act
 * only on what was stored at construction.
 */
package more

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.athlete.NewsItem
import app.athlete.NewsSectionHolder
import app.athlete.ViewAllFooter
import app.listeners.ReadMoreClickListener as UrlClickListener
import app.core.CountBucket
import app.core.UserProperty
import app.data.season.AthleteProfile
import app.core.setIfChanged
import app.home.nav.HomeHeaderViewHolder
import app.home.nav.ItemWrapper
import app.data.season.NamedEventFilter
import app.prefs.FollowPreferences
import app.ui2.DropDownBinder
import app.ui2.DropDownModel
import app.ui2.TabItem
import app.ui3.EmptyRootBinding
import com.belvolin.app.R
import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment
import com.belvolin.app.feature.home.CupSelectorViewModel
import com.belvolin.app.feature.more.FeedbackFragment

/**
 * The constructor order is first object, arity, second object, which differs from ActionCallback's
 * order.
 */
internal class MoreScreenCallback(
  private val boundArg0: Any?,
  private val arity: Int,
  private val boundArg1: Any?,
) : Function1<Any?, Unit> {
  override fun invoke(arg0: Any?): Unit {

    // Any arity not listed below, including negatives, goes to the cup-selector branch.
    when (arity) {
      0 -> {
        val boundArg0C = boundArg0 as FeedbackFragment
        val boundArg1C = boundArg1 as EmptyRootBinding

        // The observer is built on the binding's root view and the fragment's activity.
        // requireActivity throws if the fragment is detached.
        boundArg0C.errorHandler.createObserver(boundArg1C.root,
            boundArg0C.requireActivity())
      }
      1 -> {
        val boundArg0C = boundArg0 as FollowPreferences
        // The set is the one stored at construction, so the argument of invoke is ignored in this
        // branch.
        val boundArg1C = boundArg1 as Set<*>

        // The bucket is the first CountBucket whose range contains the size, with ZERO's value as
        // the fallback when none matches.
        boundArg0C.appAnalytics.setUserProperty(UserProperty.TEAMS_FOLLOWED,
            CountBucket.entries.firstOrNull { it.contains(boundArg1C.size) }?.value ?: CountBucket.ZERO.value)
        // The exact count is sent as a string, so three followed teams gives "3".
        boundArg0C.appAnalytics.setUserProperty(UserProperty.TEAMS_FOLLOWED_EXACT,
            boundArg1C.size.toString())
      }
      2 -> {
        val arg0C = arg0 as List<View>
        val boundArg0C = boundArg0 as AthleteProfile
        val boundArg1C = boundArg1 as ViewAllFooter

        // Each view pairs with the result at the same index. For example, with five views and
        // three results, views 3 and 4 are hidden.
        arg0C.forEachIndexed { i, view ->
          val result = boundArg0C.recentResults.getOrNull(i)
          if (result == null) {
            view.visibility = View.GONE
          } else {
            view.visibility = View.VISIBLE
            // The view is added only if it has no parent yet, so repeated calls do not add it
            // twice. Android's addView throws for a view that already has a parent.
            if (view.parent == null) boundArg1C.parent.addView(view)

            // When showViewAll is true, no listener is set here, and any earlier listener on the
            // view stays in place.
            if (!boundArg1C.showViewAll) {
              view.setOnClickListener(UrlClickListener(result, 1, view))
            }
            // Each lookup uses !!, so a row layout missing one of these ids throws a
            // NullPointerException.
            view.findViewById<TextView>(R.id.resultSeason)!!.text = result.season
            view.findViewById<TextView>(R.id.resultCategory)!!.text = result.cupLevel
            view.findViewById<TextView>(R.id.resultDiscipline)!!.text = result.discipline
            view.findViewById<TextView>(R.id.resultRank)!!.text = result.place
            // A null rank leaves the points text empty.
            view.findViewById<TextView>(R.id.resultPoints)!!.text = result.rank?.toString().orEmpty()
            val shooting: ViewGroup = view.findViewById<LinearLayout>(R.id.shootingContainer)!!
            // Every child of the container must be a TextView, or the cast throws. Children beyond
            // the number of shootings are hidden.
            for (shootingIndex in 0 until shooting.childCount) {
              val textView = shooting.getChildAt(shootingIndex) as TextView
              val shootingPlace = result.shootings.getOrNull(shootingIndex)?.text()
              if (shootingPlace != null) {
                textView.visibility = View.VISIBLE
                textView.text = shootingPlace.toString()
              } else {
                textView.visibility = View.GONE
              }
            }
          }
        }
      }
      3 -> {
        val arg0C = arg0 as DropDownModel<Any?, TabItem<Any?>>
        val boundArg1C = boundArg1 as AthleteAllResultsFragment

        (boundArg0 as DropDownBinder<Any?, TabItem<Any?>>).bind(arg0C, ActionCallback(6, boundArg1C))
      }
      4 -> {
        val arg0C = arg0 as List<NewsItem>
        val boundArg0C = boundArg0 as ViewGroup
        val boundArg1C = boundArg1 as NewsSectionHolder

        // The divider is optional; if the group has no divider view, only the news section is
        // updated.
        boundArg0C.findViewById<View>(R.id.divider)?.visibility =
            if (arg0C.isNotEmpty()) View.VISIBLE else View.GONE
        // An empty list hides the news view and leaves the adapter items as they were.
        if (arg0C.isNotEmpty()) {
          boundArg1C.binding.root.visibility = View.VISIBLE
          // The adapter's items are replaced and then fully redrawn with notifyDataSetChanged,
          // with no diffing.
          boundArg1C.adapter.items = arg0C
          boundArg1C.adapter.notifyDataSetChanged()
        } else {
          boundArg1C.binding.root.visibility = View.GONE
        }
      }
      else -> {
        val arg0C = arg0 as DropDownModel<NamedEventFilter, ItemWrapper>
        val boundArg0C = boundArg0 as HomeHeaderViewHolder
        val boundArg1C = boundArg1 as CupSelectorViewModel

        // A null cup is ignored, and setIfChanged receives every non-null pick.
        boundArg0C.cupNameAdapter.bind(arg0C) { cup -> cup?.let { boundArg1C.seasonSelection.setIfChanged(it) } }
      }
    }
  }
}

/*
 * Runs one of six callbacks chosen by kind, reading its inputs from sthing, otherThing and the
 * argument, each cast to the type that kind needs. Kind 0 applies a notification permission
 * answer, 1 flips a row's expanded state, 2 stores an error and drops the pending task, 3 reports
 * followed-venue counts, and 4 removes a runnable from a handler. Any other kind fills an athlete
 * summary and its medals grid.
 */
package app.notifications.model

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.ui2.TaskHolder
import com.belvolin.app.feature.more.notifications.NotificationsFragment
import com.belvolin.app.feature.more.notifications.NotificationsNavigation
import app.core.CountBucket
import app.core.UserProperty
import ja.ResultHolder
import kotlin.Unit
import app.data.season.AthleteSummary2
import org.joda.time.format.DateTimeFormat
import app.prefs.FollowPreferences
import app.athlete.NewsLayoutsCallback as MedalsLayoutListener
import app.athlete.GridViewHolder as MedalsRow
import app.athlete.ResultRowViews as SummaryViews

/** Shared callback; [kind] selects which of several actions runs. */
class NotificationsLambda(
    private val sthing: Any,
    private val kind: Int,
    private val otherThing: Any
    ): Function1<Any?, Unit> {
    /** The athlete overview's form: fills the summary rows and the medals grid (the default kind). */
    constructor(summaryViews: Any, medalsRow: Any) : this(summaryViews, 5, medalsRow)

    override fun invoke(arg: Any?): Unit {
        when (kind) {
            // Acts only when otherThing is RequestPermission. A true answer while system
            // notifications are still off switches the view model to OpenSettings and leaves the
            // global item unchanged; otherwise the global item and the stored push preference both
            // take the answer.
            0 -> {
                val value = arg as Boolean
                val context = (sthing as NotificationsFragment).context ?: return
                val viewModel = sthing.viewModel
                val state = otherThing as NotificationsNavigation
                if (state == NotificationsNavigation.RequestPermission) {
                    val globalItem = viewModel.globalItem
                    if (value) {
                        val manager = NotificationManagerCompat.from(context)
                        if (!manager.areNotificationsEnabled()) {
                            viewModel.permissionState.value = NotificationsNavigation.OpenSettings
                        } else {
                            globalItem.enabledState.value = true
                            viewModel.preferences.setPushNotifAllowed(true)
                        }
                    } else {
                        globalItem.enabledState.value = false
                        viewModel.preferences.setPushNotifAllowed(false)
                    }
                }
            }
            1 -> {
                arg as View
                val holder = sthing as ExpandableRow
                // Throws if expanded holds no value; the adapter is told after the flip, so it
                // sees the new state.
                holder.expanded.value = !holder.expanded.value!!
                (otherThing as ExpandableRowAdapter).onExpandToggled(holder)
            }
            2 -> {
                arg as Throwable
                val host = sthing as ResultHolder
                host.error = arg
                (otherThing as TaskHolder).task = null
            }
            3 -> {
                // The Boolean argument is not used; only the size of the followed set matters.
                arg as Boolean
                val prefs = sthing as FollowPreferences
                val followed = otherThing as Set<*>
                val num = followed.size
                // Picks the first bucket whose range contains the count, falling back to ZERO; for
                // 3 followed venues the exact property is "3" and the bucket property is that
                // bucket's value.
                val bucket = CountBucket.entries.firstOrNull { it.contains(num) } ?: CountBucket.ZERO
                prefs.appAnalytics.setUserProperty(UserProperty.VENUES_FOLLOWED, bucket.value)
                prefs.appAnalytics.setUserProperty(UserProperty.VENUES_FOLLOWED_EXACT, num.toString())
            }
            4 -> {
                // The throwable is not used; it only cancels the pending runnable on the handler.
                arg as Throwable
                (sthing as android.os.Handler).removeCallbacks(otherThing as Runnable)
            }
            else -> {

                // A null summary returns before any view is touched.
                val athResult = arg as AthleteSummary2?
                athResult ?: return
                val recordShopUi = sthing as SummaryViews
                // A missing date or debut year shows as empty text rather than "null".
                recordShopUi.titleText.text = athResult.date?.let { DateTimeFormat.mediumDate().print(it) } ?: ""
                recordShopUi.subtitleText.text = athResult.wcDebutYear?.toString() ?: ""
                recordShopUi.valueText.text = athResult.wcStarts.toString()
                val holder = otherThing as MedalsRow

                val contentView = holder.root
                // Old medal views are cleared on every call, so a summary without medals leaves
                // none behind.
                contentView.removeAllViews()

                if (athResult.medals.isEmpty()) {
                    // hide extra view boxes
                    for (i in 0 until 2) {
                        // Assumes extraViews holds at least two entries.
                        holder.extraViews[i].visibility = View.GONE
                    }
                    contentView.visibility = View.GONE
                    return
                } else {
                    for (i in 0 until 2) {
                        holder.extraViews[i].visibility = View.VISIBLE
                    }
                    contentView.visibility = View.VISIBLE
                    // Medal content is left to MedalsLayoutListener, which lays out the grid once
                    // the medal cells are inflated, on each call that has medals.
                    holder.templateHolder.setOnBind(
                        MedalsLayoutListener(holder, athResult)
                    )
                }
            }
        }
    }
}

/*
 * Applies a value pushed from an observable source to a UI target chosen by kind: a TextView's
 * text, a notification permission request, a race list, a season filter change or an athlete badge
 * grid. The value and target are cast to the types each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.live

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.TextView
import app.athlete.GridLayoutsCallback
import app.athlete.GridViews
import app.data.season.AthleteProfile
import app.stats.ui.FilterAdapter
import app.stats.ui.FilterItem
import app.stats.ui.TwoColumnChoiceItem
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment
import com.belvolin.app.feature.race.RaceAdapter

class ActionFunction(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as String
                (target as TextView).text = value
            }

            1 -> {
                // The value is only checked to be a Boolean; the same action runs for true and
                // false.
                value as Boolean
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33);
                // earlier versions need no request, so the result is reported as granted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (target as NotificationsFragment).permissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                } else {
                    (target as NotificationsFragment).viewModel.onPermissionResult(true)
                }
            }

            2 -> {
                value as List<*>
                (target as RaceAdapter).submitList(value as List<com.belvolin.app.feature.race.RaceItem>)
            }

            3 -> {
                value as FilterItem
                // Only two-column choices with a non-null tag change the season; other filter
                // items are ignored.
                if (value is TwoColumnChoiceItem) {
                    val tag = value.tag
                    if (tag != null) {
                        (target as FilterAdapter).let { it.seasonChange.invoke(tag) }
                    }
                }
            }

            else -> {
                // A null profile leaves the grid untouched.
                val model = value as AthleteProfile?
                if (model != null) {
                    (target as GridViews).run {
                        layoutList.setOnBind(
                            GridLayoutsCallback(this, model)
                        )

                        // Header and grid share one visibility, and both are hidden when the
                        // profile has no badges.
                        val visible = if (model.badges.isEmpty()) View.GONE else View.VISIBLE
                        header.visibility = visible
                        grid.visibility = visible
                    }
                }
            }
        }
    }
}

/*
 * A one-argument function whose type picks one of five unrelated conversions, each casting value
 * to the class that branch expects. Type 0 sets pop-up options on a navigation builder, type 1
 * casts to an Intent and returns Unit, type 2 narrows a coroutine context element to a Job, and
 * type 3 returns an athlete's ibuId. Any other type flags and returns the first competition of a
 * window list.
 */
package more

import android.content.Intent
import com.belvolin.app.feature.athletes.AthleteSearchResultItem
import app.data.season.EventCompetition
import kotlin.coroutines.CoroutineContext
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.Job

class NavOptionsFunction(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val options = value as NavOptionsBuilder
                // Pops back to the destination, removing it too.
                options.popUpTo(2131362521) { inclusive = true }
                return Unit
            }
            1 -> {
                value as Intent
                return Unit
            }
            2 -> {
                val element = value as CoroutineContext.Element
                // Returns null for any element that is not a Job.
                return element as? Job
            }
            3 -> {
                val item = value as AthleteSearchResultItem
                return item.athlete.ibuId
            }
            else -> {
                // An empty list throws IndexOutOfBoundsException at window[0].
                val window = value as List<*>
                val competition = window[0] as EventCompetition
                // The date is hidden when the next competition starts on the same day
                var sameDay = true
                // Example: competitions starting day 1 at 10:00 and day 1 at 14:00 set hideDate
                // true on the first; day 1 and day 2, or a one-element window, set it false.
                if (window.size > 1) {
                    val next = (window[1] as EventCompetition).startTime
                    // Only the date parts are compared, so starts at 09:00 and 21:00 on one date
                    // count as the same day.
                    val nextDay = next.toLocalDate()
                    val first = (window[0] as EventCompetition).startTime
                    if (nextDay != first.toLocalDate()) {
                        sameDay = false
                    }
                } else {
                    sameDay = false
                }
                competition.hideDate = sameDay
                return window[0] as EventCompetition
            }
        }
    }
}

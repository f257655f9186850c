package more

import android.content.Intent
import com.belvolin.app.feature.athletes.AthleteSearchResultItem
import app.data.season.EventCompetition
import kotlin.coroutines.CoroutineContext
import navigation.NavigationOptions
import navigation.PopUpOptions
import org.joda.time.LocalDate
import sa.f0_2
import ui.PopUpConfigurer

class NavOptionsFunction(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val options = value as NavigationOptions
                // The configurer runs on a fresh PopUpOptions. Its inclusive and saveState then
                // overwrite the values set here, including inclusive = false.
                val popUpToBuilder = PopUpConfigurer(1)
                options.popUpToId = 2131362521
                options.inclusive = false
                val popUpTo = PopUpOptions()
                popUpToBuilder.invoke(popUpTo)
                options.inclusive = popUpTo.inclusive
                options.saveState = popUpTo.saveState
                return Unit
            }
            1 -> {
                // Only the cast happens. A non-Intent throws.
                value as Intent
                return Unit
            }
            2 -> {
                val element = value as CoroutineContext.Element
                // Returns null for any element that is not f0_2.
                return element as? f0_2
            }
            3 -> {
                val item = value as AthleteSearchResultItem
                return item.athlete.id
            }
            else -> {
                val window = value as List<*>
                // An empty list throws IndexOutOfBoundsException here.
                val competition = window[0] as EventCompetition
                // The date is hidden when the next competition starts on the same day
                var sameDay = true
                // A window with only one competition always shows its date.
                if (window.size > 1) {
                    val next = (window[1] as EventCompetition).startTime
                    val nextDay = LocalDate(next.d(), next.e()).j(next.h())
                    val first = (window[0] as EventCompetition).startTime
                    if (nextDay != LocalDate(first.d(), first.e()).j(first.h())) {
                        sameDay = false
                    }
                } else {
                    sameDay = false
                }
                competition.hideDate = sameDay
                // Returns the first competition, with hideDate changed in place.
                return window[0] as EventCompetition
            }
        }
    }
}

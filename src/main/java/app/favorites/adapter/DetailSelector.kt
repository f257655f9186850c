package app.favorites.adapter

import com.belvolin.app.feature.more.favorites.AthleteItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

// Mode 0 selects an athlete's nationality; any other mode narrows a coroutine context element.
class DetailSelector(val mode: Int) : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return when (mode) {
            // In this mode, any input other than an AthleteItem throws ClassCastException.
            0 -> (item as AthleteItem).athlete.nationality
            else -> (item as CoroutineContext.Element) as? CoroutineDispatcher
        }
    }
}

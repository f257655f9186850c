package app.favorites.adapter

import com.belvolin.app.feature.more.favorites.AthleteItem

// Mode 0 selects an athlete's family name; any other mode takes a Boolean and returns Unit.
class FamilyNameSelector(val mode: Int) : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return when (mode) {
            0 -> (item as AthleteItem).athlete.familyName
            else -> {
                // The cast throws for non-Boolean input; the value is otherwise ignored.
                item as Boolean
                Unit
            }
        }
    }
}

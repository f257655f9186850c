/*
 * Holds the day, month and year of a birth date, each restored from the SavedStateHandle at
 * construction and written back by submit before the assign hook runs. validatedDate range-checks
 * and zero-pads the parts through formatInRange, and returns the joined string only when
 * LocalDateWrapper.FORMATTER parses it without throwing.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.country.LocalDateWrapper
import app.di.BaseApplication
import com.belvolin.app.R

class DateOfBirthModel(
    context: BaseApplication,
    private val savedState: SavedStateHandle,
    private val assignHook: () -> Unit
) {
    val errorMessage = MutableLiveData<String?>()

    val title = context.getString(R.string.profileCompletion__birthDate)

    /**
     * Becomes true as soon as any of the three parts is restored non-null, or on submit; nothing
     * here resets it.
     */
    var touched = false

    private val dayKey = "dob:day"
    var day = savedState.get<Int>(dayKey).apply { if (this != null) touched = true }

    private val monthKey = "dob:month"
    var month = savedState.get<Int>(monthKey).apply { if (this != null) touched = true }

    private val yearKey = "dob:year"
    var year = savedState.get<Int>(yearKey).apply { if (this != null) touched = true }

    /**
     * Returns null if any part is null or out of range, or if the joined string fails to parse;
     * for example day 5, month 3 and year 1990 give "1990-03-05".
     */
    fun validatedDate() = formatInRange(day, 1, 31)?.let { day ->
        formatInRange(month, 1, 12)?.let { month ->
            formatInRange(year, 1900, 2090, 4)?.let { year ->
                "$year-$month-$day".takeIf {
                    try {
                        LocalDateWrapper.FORMATTER.value.parseLocalDate(it).let(::LocalDateWrapper)
                        true
                    } catch (t: Exception) {
                        false
                    }
                }
            }
        }
    }

    fun submit() {
        touched = true
        savedState[dayKey] = day
        savedState[monthKey] = month
        savedState[yearKey] = year
        assignHook()
    }

    companion object {
        /**
         * Null or out-of-range values give null; otherwise the number is left-padded with zeros to
         * digits, so 7 with the default width gives "07".
         */
        fun formatInRange(value: Int?, min: Int, max: Int, digits: Int = 2): String? {
            @Suppress(names = ["RedundantNullableReturnType"])
            return if (value == null || value !in min..max) {
                null
            } else {
                value
                    .toString()
                    .padStart(digits, '0')
            }
        }
    }
}

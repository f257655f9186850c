/*
 * Reads a set of string resources and a number format from the given Context once, at
 * construction, and holds them for the live rows to share. It also keeps a lifecycle-bound channel
 * for integer pairs.
 */
package app.live

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import java.text.NumberFormat

class LiveEventStrings(
    context: Context,
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * Always one decimal place: 12 formats as 12.0 and 3.456 as 3.5, using the default locale's
     * separators.
     */
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }
    val firstLabel: String = context.getString(2132017516)
    val secondLabel: String = context.getString(2132017510)
    val thirdLabel: String = context.getString(2132017513)
    val fourthLabel: String = context.getString(2132017512)
    val fifthLabel: String = context.getString(2132017511)
    val sixthLabel: String = context.getString(2132017514)
    val seventhLabel: String = context.getString(2132017509)
    val eighthLabel: String = context.getString(2132017515)
    val athleteCountFormat: String = context.getString(com.belvolin.app.R.string.default_string_format_two_numeric_args)
    val pairEvents = ViewLifecycleObserver<Pair<Int, Int>>()
}

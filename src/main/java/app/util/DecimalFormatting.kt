package app.util

import java.text.DecimalFormat

/**
 * Formats with at most one decimal place and no trailing zero, in the default locale:
 * 2.0 gives "2", -3.45 gives "-3.4" (half-even), 12.25 gives "12.2".
 */
fun Double.formatDecimal(): String = DecimalFormat("0.#").format(this)

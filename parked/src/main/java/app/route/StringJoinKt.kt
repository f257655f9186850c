/*
 * Appends the list m_2.k returns for values after actionSeparator; an empty list returns the
 * receiver unchanged.
 */
package app.route

import W9.m_2

fun String.joinWithValues(values: Array<Any?>, separator: String = "", actionSeparator: String = ""): String {
  val stringValues = m_2.k(values)
    return if (stringValues.isEmpty()) {
        toString()
    } else {
        this+ actionSeparator + stringValues.joinToString(separator = separator)
    }
}

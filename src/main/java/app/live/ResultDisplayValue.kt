package app.live

import android.content.Context

/**
 * What a live result row shows in its result column: a time, a status (DNF, DNS, LAP, ...), some
 * other text, or nothing.
 */
sealed class ResultDisplayValue {
    abstract fun getDisplayText(context: Context?): String

    class TimeValue(val time: String) : ResultDisplayValue() {
        override fun getDisplayText(context: Context?) = time
    }

    class TextValue(val text: String) : ResultDisplayValue() {
        override fun getDisplayText(context: Context?) = text
    }

    class StatusValue(val status: String) : ResultDisplayValue() {
        override fun getDisplayText(context: Context?) = status
    }

    class EmptyValue : ResultDisplayValue() {
        override fun getDisplayText(context: Context?) = ""
    }

    object Factory {
        private val timePattern = Regex("^[+-]?\\d+([:.,]\\d+)+$")

        /**
         * A non-numeric rank text is a status; otherwise the value shows as a time when it reads
         * as one, else as text; with no value the rank itself shows, and with no rank nothing.
         */
        fun parse(rank: Int, rankText: String?, value: String?): ResultDisplayValue? {
            val text = rankText?.trim()
            return when {
                !text.isNullOrEmpty() && text.toIntOrNull() == null -> StatusValue(text)
                !value.isNullOrBlank() && timePattern.matches(value.trim()) -> TimeValue(value.trim())
                !value.isNullOrBlank() -> TextValue(value.trim())
                rank > 0 -> TextValue(rank.toString())
                else -> EmptyValue()
            }
        }
    }
}

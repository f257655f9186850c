package app.data.season

/**
 * One shooting figure of a result row. A value below zero stands for a part that was not a number.
 */
sealed interface PersonField {
    /** The value as shown, "-" when it is missing. */
    fun text(): String
}

/** Two figures, e.g. "0+1": penalties and the spare rounds ([count]). */
data class NumberedPersonField(val value: Int, val count: Int) : PersonField {
    override fun text(): String = if (value >= 0) value.toString() else "-"
}

/** A single figure, e.g. one stage of "1+0+2". */
data class TextPersonField(val value: Int) : PersonField {
    override fun text(): String = if (value >= 0) value.toString() else "-"
}

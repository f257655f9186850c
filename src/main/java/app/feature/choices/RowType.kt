/*
 * Names the kinds of rows the settings list can show.
 */
package app.feature.choices

enum class RowType {
    TEXT,
    SPINNER,
    ATHLETE,
    ATHLETE_NONE,
    ATHLETE_MORE,
    FLAG_SET,
}

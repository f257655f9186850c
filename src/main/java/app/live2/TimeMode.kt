/*
 * Enum with two time modes, ABS_TIME and REL_TIME, carrying no data or behavior.
 */
package app.live2

enum class TimeMode {
    ABS_TIME,

    REL_TIME
}

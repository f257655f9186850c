/*
 * Marks where an event came from: initial data, the live feed or history.
 */
package app.live2

enum class EventSource {
    INITIAL_DATA,
    LIVE,
    HISTORY
}

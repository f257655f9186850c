/*
 * Build environments, each with an integer id from 0 to 4.
 */
package app.core

enum class Environment(val id: Int) {
    PRODUCTION(0),
    STAGING(1),
    SIMULATOR(2),
    PLAYBACK(3),
    DEVELOPMENT(4);
}

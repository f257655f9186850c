/*
 * Athlete and team entity kinds, with lowercase string values.
 */
package app.core

enum class EntityType(val value: String) {
    ATHLETE("athlete"),
    TEAM("team"),
}

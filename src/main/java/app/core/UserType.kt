/*
 * Registered or anonymous user, each with a lowercase string value.
 */
package app.core

enum class UserType(val value: String) {
    REGISTERED("registered"),
    ANONYMOUS("anonymous"),
}

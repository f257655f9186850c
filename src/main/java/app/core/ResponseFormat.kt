/*
 * Three response formats, none, DTO or JSON, with no attached values.
 */
package app.core

enum class ResponseFormat {
    NONE,
    DTO,
    JSON
}

/*
 * Two list kinds: a start list or a result list.
 */
package app.data.season

enum class ResultListKind {
    START_LIST, RESULT
}

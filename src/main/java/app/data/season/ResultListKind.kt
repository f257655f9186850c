package app.data.season

/**
 * Tells a start list apart from a result list.
 */
internal enum class ResultListKind {
    START_LIST, RESULT
}

/*
 * Search filter kinds for gender and nationality, with lowercase string values.
 */
package app.core

enum class SearchFilterType(val value: String) {
    SEARCH_GENDER("search_gender"),
    SEARCH_NATIONALITY("search_nationality"),
}

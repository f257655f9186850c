package app.data.season

/**
 * A row of a result or start list, named by the person (or team) it shows.
 */
interface ResultRow : HasPersonName

package app.data.season

/**
 * An athlete row of a list, shown by family and given name.
 */
interface AthleteListItem : HasPersonName

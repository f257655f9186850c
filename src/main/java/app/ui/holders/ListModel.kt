package app.ui.holders

/**
 * A row model that the holders of this package bind; each holder casts it to the model it shows.
 */
interface ListModel

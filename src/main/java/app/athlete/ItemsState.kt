/*
 * Pairs a list of items of any type with a loading flag.
 */
package app.athlete

import java.util.ArrayList

class ItemsState(
    val items: ArrayList<*>,
    val isLoading: Boolean,
)

/*
 * Holds one level record; Level reads -1 until it is assigned, and only its getter is public.
 */
package app.data.season

class Level2 {

    var Id: String? = null
    var Description: String? = null

    val level: Int get() = Level

    private var Level: Int = -1

}

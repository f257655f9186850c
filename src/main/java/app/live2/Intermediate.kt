/*
 * Holder for one intermediate point; only type and position are mutable.
 */
package app.live2

class Intermediate {
    var type: String? = null
    var position: String? = null
    val shootingPosition: String? = null
    val leg: Int? = null
    val label: String? = null
    val loop = -1
    val meters = -1
}

/*
 * Mutable holder of a shooting position's identifier and type strings.
 */
package app.live2

class ShootingPosition {
    var position: String? = null
    var type: String? = null
}

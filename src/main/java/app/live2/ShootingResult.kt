/*
 * Holds JSON payload m; rank returns t, which is -1 unless set.
 */
package app.live2

class ShootingResult {
    private var t = -1
    var m: com.google.gson.JsonElement? = null

    val rank get() = t
}

/*
 * Extension on String that calls y with the value first, then the receiver.
 */
package app.ui2

class ValueSetter : Za.c_2() {
    fun String.assignValue(b: Any) {
        y(b, this)
    }
}

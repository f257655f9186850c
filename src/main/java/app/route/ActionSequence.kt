/*
 * Holds an ordered list of actions whose toString joins them with slashes.
 */
package app.route

class ActionSequence(actions: List<Action>) {

    val actions: List<Action> = actions

    class Builder {

        private val actions = mutableListOf<Action>()

    }

    override fun toString(): String {
        return actions.joinToString("/")
    }

}

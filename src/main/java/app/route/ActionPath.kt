/*
 * Ordered, read-only list of actions assembled through Builder and rendered as slash-separated
 * segments.
 */
package app.route

class ActionPath(actions: List<Action>) {

    val actions: List<Action> = actions

    class Builder {

        private val actions = mutableListOf<Action>()

        fun add(action: Action) = apply { actions.add(action) }

        /**
         * toList snapshots the builder's list, so later add calls leave built paths unchanged.
         */
        fun build() = ActionPath(actions.toList())

    }

    override fun toString(): String {
        return actions.joinToString("/")
    }

}

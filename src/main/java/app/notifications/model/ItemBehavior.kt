/*
 * Toggle kinds that BehaviorToggleHandler switches on to apply a change.
 */
package app.notifications.model

enum class ItemBehavior { GLOBAL, GROUP_PARENT, GROUP_CHILD, REGULAR }

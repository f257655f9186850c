/*
 * A persistent switch that owns child switches, making itself each child's parent and pushing
 * opt-out updates down to them.
 */
package app.notifications.model

import com.belvolin.app.data.aws.OptOutType
import java.util.ArrayList

class GroupParentItem(
    title: String,
    key: String?,
    category: OptOutType,
    val children: List<SwitchItem>
) : SwitchItem(title, persistent = true, key, category, ItemBehavior.GROUP_PARENT) {

    init { children.forEach { it.parent = this } }

    override fun flattenInto(list: ArrayList<ListItem>) {
        list.add(this)
        // Children are listed only while the group is enabled
        if (enabledState.value == true) list.addAll(children)
    }

    /**
     * Each child checks the set against its own type, so a child can be off while the parent is
     * on.
     */
    override fun updateEnabled(disabled: Set<OptOutType>) {
        super.updateEnabled(disabled)
        children.forEach { it.updateEnabled(disabled) }
    }
}

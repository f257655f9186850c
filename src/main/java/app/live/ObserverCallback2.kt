/*
 * Applies a Boolean LiveData value to one of three row kinds, chosen by index. Index 0 shows or
 * clears a flag drawable at the end of a result row's info text. Index 1 and any other index set
 * or clear a row's highlight background. Each branch casts target to its own holder type, so the
 * index must match the holder passed in.
 */
package app.live

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.person.RaceListViewHolder as RaceRankViewHolder
import app.ui3.ChevronBinding as RaceRankBinding

class ObserverCallback2(
    val target: RecyclerView.ViewHolder,
    val index: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (index) {
            0 -> {
                val target = target as ResultViewHolder2
                if (value) {
                    // The intrinsic-bounds variant sizes the flag itself; clearing needs no bounds
                    // because every drawable is null.
                    target.infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, target.flagDrawable, null)
                } else {
                    target.infoView.setCompoundDrawablesRelative(null, null, null, null)
                }
            }
            1 -> {
                val target2 = target as ResultViewHolder
                if (value) {
                    target2.binding.root.setBackgroundColor(target2.highlightColor)
                } else {
                    target2.binding.root.background = null
                }
            }
            else -> {
                val target3 = target as RaceRankViewHolder
                val root = (target3.binding as RaceRankBinding).root
                // A null color takes the same path as false and clears the background.
                val color = if (value) target3.highlightColor else null
                if (color != null) {
                    root.setBackgroundColor(color)
                } else {
                    root.background = null
                }
            }
        }
    }
}

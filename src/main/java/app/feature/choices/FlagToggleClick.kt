/*
 * Click handler that flips one flag's selection LiveData, then reports the row item and the flag
 * to the holder's flagClickHandler.
 */
package app.feature.choices

import android.view.View

class FlagToggleClick(
    private val flag: FlagItem,
    private val holder: FlagSetViewHolder,
    private val item: ListItem2
): Function1<View, Unit> {
    override fun invoke(v: View) {
        val flag = flag
        val oldOn = flag.selectedState.value!!
        flag.selectedState.value = !oldOn
        holder.flagClickHandler.onFlagToggled(item, flag)
    }
}

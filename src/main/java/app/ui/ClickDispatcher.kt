/*
 * Runs one of several click actions chosen by the stored id. One branch animates a location row's
 * content open or shut. Others toggle password masking while keeping the cursor position, forward
 * a skip, flip an expanded or button-visible flag, or run a deferred provider. Two branches
 * navigate, to an athlete or to a venue overview, through the clicked view's navigation
 * controller. Any id outside 0 to 6 reaches the last branch, which flips button visibility.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.AthleteSummaryItem
import app.di.ActionToAthlete
import venues.OpenVenueDetails as ActionToLocOverview
import app.home.nav.TimelineEventItem
import app.input.PasswordInputHolder
import app.live.DeferredProvider
import app.raceinfo.ExpandableRaceItem
import com.belvolin.app.feature.home.AmountAndButtonTopic
import com.belvolin.app.feature.onboarding.valvobex.FavoriteValvoBexFragment
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens. It stores the receiver (`target`) and the action to run (`actionId`),
 * and dispatches on the integer at call time via a `when`.
 */
class ClickDispatcher(
    private val actionId: Int,
    private val target: Any,
    ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> { val holder = target as LocationViewHolder
                val binding = holder.binding
                val content = binding.tvContent
                val expandButton = binding.tvTitle
                val view = holder.itemView

                // collapse or expand the content; the duration follows its height in dp
                if (content.visibility == View.VISIBLE) {
                    expandButton.isSelected = false
                    val height = content.measuredHeight
                    val anim = CollapseAnimation(content, height)
                    // The duration in milliseconds equals the height in dp. For example, 300 px at
                    // density 2.0 gives 150 ms, so taller content animates for longer.
                    anim.duration = (height / view.context.resources.displayMetrics.density).toLong()
                    content.startAnimation(anim)
                } else {
                    expandButton.isSelected = true
                    content.measure(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val targetHeight = content.measuredHeight
                    // The measured height becomes the animation target. The height is then forced
                    // to 0 and the view made visible, so the expansion grows from nothing.
                    content.layoutParams.height = 0
                    content.visibility = View.VISIBLE
                    val anim = ExpandAnimation(content, targetHeight)
                    anim.duration = (targetHeight / view.context.resources.displayMetrics.density).toLong()
                    content.startAnimation(anim)
                }
            }
            1 -> { val holder = target as PasswordInputHolder
                holder.input?.let {
                    // The cursor position is read before the transformation method is swapped, so
                    // it can be put back afterwards. selectionEnd is -1 when there is no
                    // selection, and the guard below skips the restore in that case.
                    val pos = it.selectionEnd
                    // A PasswordTransformationMethod in place means the text is masked. It is
                    // removed to reveal the text; otherwise masking is applied again.
                    if (holder.input?.transformationMethod is PasswordTransformationMethod) {
                        holder.input!!.transformationMethod = null
                    } else {
                        holder.input!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (pos >= 0) {
                        holder.input!!.setSelection(pos)
                    }
                    holder.refresh()
                }
            }
            2 -> { val f = target as FavoriteValvoBexFragment
                f.viewModel.let{
                    it.onSkipButtonClicked()
                }
            }
            3 -> { val vm = target as ExpandableRaceItem
                // The current value must be non-null or the !! throws. onToggle runs after the
                // flip, so it sees the new value.
                vm.expanded.value = !vm.expanded.value!!
                vm.onToggle()
            }
            4 -> { (target as DeferredProvider).invoke() }
            5 -> {
                val vm = target as AthleteSummaryItem
                val id = vm.ibuId
                // Navigates to the athlete with the item's ibuId, built through forLive, on the
                // clicked view's controller.
                val action = ActionToAthlete.forLive(id)
                v.findNavController().navigateSafely(action)
            }
            6 -> { val vm = target as TimelineEventItem
                // When the event has no organizerId, the click does nothing.
                vm.seasonEvent.organizerId?.let {
                    val action = ActionToLocOverview(it)
                    v.findNavController().navigateSafely(action)
                } }
            else -> { val vm = target as AmountAndButtonTopic
                // As in branch 3, the current value must be non-null for this flip.
                vm.buttonVisible.value = !vm.buttonVisible.value!!
            }
        }
    }

}

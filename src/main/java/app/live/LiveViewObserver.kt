/*
 * Updates one RecyclerView row from a LiveData value, and kind decides which holder type and which
 * views are touched. The holder and the value are cast inside each branch, so kind must match the
 * holder's actual class. Any kind other than 0, 1 or 2 is treated as a title row.
 */
package app.live

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.athletes.async.TitleViewHolder
import elnolor.PersonViewHolder
import app.stats.ui.AthleteViewHolder

import app.ui3.FrameTextBinding
import app.ui3.ListItemBinding
import com.belvolin.app.R

class LiveViewObserver(
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        when (kind) {
            0 -> (holder as AthleteResultViewHolder).let {
                it.timeView.text = newValue as String
            }

            1 -> {
                val isLive = newValue as Boolean

                (holder as PersonViewHolder).let {
                    val binding = it.binding
                    val context = binding.followButton.context
                    binding.followButton.text = context.getString(
                        if (isLive) {
                            R.string.button_unfollow
                        } else {
                            R.string.button_follow
                        }
                    )
                    binding.followButton.isSelected = isLive
                }
            }

            2 -> (holder as AthleteViewHolder).let {
                val binding = it.binding as ListItemBinding
                val showOverlay = newValue as Boolean
                // The overlay and the follow button never show together: exactly one is visible,
                // and INVISIBLE keeps the hidden view's layout space so the row does not shift.
                binding.followOverlay.visibility = if (!showOverlay) View.INVISIBLE else View.VISIBLE
                binding.followButton.visibility = if (showOverlay) View.INVISIBLE else View.VISIBLE
            }

            else -> (holder as TitleViewHolder).let {
                val binding = it.binding as FrameTextBinding
                val textView = binding.textView
                val string = newValue as Int
                // A value of 0 stands for no string resource and clears the text, because setText
                // with resource id 0 would fail the resource lookup.
                if (string == 0) {
                    textView.text = ""
                } else {
                    textView.setText(string)
                }
            }
        }
    }
}

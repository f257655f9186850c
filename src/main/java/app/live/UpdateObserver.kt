/*
 * One Observer class that dispatches by a fixed id to one of five view updates. obj is the target,
 * such as a callback, flag view, view holder or section, and aux carries the extra input. Both are
 * cast according to the id, so a mismatched pairing throws ClassCastException when a value
 * arrives. An id outside the constants does nothing.
 */
package app.live

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import app.athlete.ClickDispatcher
import app.athlete.MemberListView.TeamSection
import app.athlete.TeamSummary
import app.data.season.EventCompetition
import app.person.RaceCardViewHolder
import app.person.RaceClickListener
import app.person.RaceItemViewHolder
import app.ui2.ImageLoader
import app.ui3.NestedCardBinding
import com.belvolin.app.R
import com.belvolin.app.feature.race.RaceItem
import com.belvolin.app.util.FlagView

class UpdateObserver(private val obj: Any?, private val id: Int, private val aux: Any?): Observer<Any?> {
    companion object {
        const val LIVE_NOW_CHANGED = 0
        const val IS_CORRECT = 1
        const val INSTRUMENT_LOADING_STATUS = 2
        const val SET_FOLLOWING = 3
        const val TEAM_MEMBERS = 4
    }

    override fun onChanged(value: Any?) {
        when (id) {
            // The pair's first and second values become the first and second arguments of
            // athleteCountFormat, and the result is passed to obj as a String callback.
            LIVE_NOW_CHANGED -> {
                val athleteCount = value as Pair<*, *>
                obj.let {
                    val format = aux as LiveEventStrings
                    it as (String) -> Unit
                    val finalMessage = String.format(format.athleteCountFormat, athleteCount.first, athleteCount.second)
                    it.invoke(finalMessage)
                }
            }
            IS_CORRECT -> {
                // Marks the flag selected and shows aux only when correct. INVISIBLE keeps the
                // view's layout space when hidden.
                val correct = value as Boolean
                obj.let {
                    it as FlagView
                    it.isSelected = correct
                    aux.let {
                        it as View
                        it.visibility = if (correct) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
            INSTRUMENT_LOADING_STATUS -> {
                val comp = value as EventCompetition
                obj.let {
                    it as RaceCardViewHolder

                    // A recently ended competition shows the results string and hides the image.
                    // Otherwise the discipline description is shown and the image stays visible.
                    // The image load is requested in both cases.
                    if (comp.isPassedAndEndedRecently) {
                        (it.binding as NestedCardBinding).itemBinding.textView.setText(R.string.nq_results)
                    } else {
                        it.disciplineView.text = comp.description
                    }

                    val binding = (it.binding as NestedCardBinding).itemBinding
                    binding.imageView.visibility = if (comp.isPassedAndEndedRecently) View.GONE else View.VISIBLE
                    it.imageRepository.loadCompetitionImage(
                        ImageLoader.CompetitionImageSize.LIVE_NOW_CARD,
                        comp.isSummerEvent,
                        comp.category,
                        comp.competitionType,
                        it.imageView,
                        false
                    )
                    val item = aux as RaceItem
                    it.livenowCard.setOnClickListener(RaceClickListener(comp, 0, item))
                }
            }
            SET_FOLLOWING -> {
                val followedPersons = value as Set<*>
                val race = aux as RaceItem
                obj.let {
                    val holder = it as RaceItemViewHolder
                    // The star is selected when the followed set holds the row's ibu id; aux must
                    // be a ResultItemViewModel to reach that row.
                    val following = followedPersons.contains((race as com.belvolin.app.feature.competitions.ResultItemViewModel).row.ibuId)
                    holder.binding.raceFavoriteStar.isSelected = following
                }
            }
            TEAM_MEMBERS -> {
                val members = value as List<TeamSummary.Member>
                obj.let {
                    val holder = it as TeamSection
                    val density = holder.group.context.resources.displayMetrics.density
                    val memberGrid = holder.gridLayout
                    val list = holder.memberRows
                    // Reconciles the row holders with the member count: surplus rows are removed,
                    // then missing rows are added.
                    val size = minOf(members.size, list.size)
                    val removed = list.subList(size, list.size)

                    // Views are removed while list[i] can still be read; the clear after this
                    // drops the same holders from memberRows through the subList view.
                    for (i in (list.size - 1).downTo(size)) {
                        memberGrid.removeView(list[i].rowView)
                    }

                    removed.clear()
                    for (i in size until members.size) {
                        val newHolder = holder.MemberRow(memberGrid, aux as String)
                        val rowView = newHolder.rowView
                        memberGrid.addView(rowView, i)
                        val params = GridLayout.LayoutParams(rowView.layoutParams)
                        // New rows fill a two-column grid: member 5 goes to column 1, row 2.
                        params.columnSpec = GridLayout.spec(i % 2, 1, GridLayout.FILL, 1.0f)
                        params.rowSpec = GridLayout.spec(i / 2, 1, GridLayout.FILL, 1.0f)
                        // An 8 dp margin converted to pixels: density 2.0 gives 16.
                        val margin = (8 * density).toInt()
                        params.setMargins(margin, margin, margin, margin)
                        rowView.layoutParams = params
                        list.add(newHolder)
                    }
                    // list now holds exactly members.size rows, so every index is valid.
                    for ((index, member) in members.withIndex()) {
                        val row = list[index]
                        val itemFormat = HtmlCompat.fromHtml(member.nameHtml, 0)
                        row.nameText.text = itemFormat
                        // A rank of zero or less clears the rank text and hides its label.
                        if (member.rank > 0) {
                            row.rankText.text = member.rank.toString()
                            row.cupRankingLabel.visibility = View.VISIBLE
                        } else {
                            row.rankText.text = ""
                            row.cupRankingLabel.visibility = View.GONE
                        }
                        row.cupRankingText = member.ibuId
                        row.icon.visibility = if (member.isFollowed) View.VISIBLE else View.INVISIBLE
                        row.rowView.setOnClickListener(ClickDispatcher(member, 0, row))
                        val section = holder.owner
                        // The athlete image loads only while the owning section is bound and the
                        // stored id is not null.
                        if (section.bound) {
                            row.cupRankingText?.let { athleteIbuId ->
                                section.imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.PROFILE, athleteIbuId, row.image, false, R.drawable.flag3x2_noflag)
                            }
                        }
                    }
                }
            }
        }
    }
}

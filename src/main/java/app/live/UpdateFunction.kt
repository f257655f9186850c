/*
 * Applies a value to a target chosen by kind and returns a result: submitting event or athlete
 * lists, refreshing race items, finding a timeline index, setting HTML text, rebuilding team
 * sections or filling medal progress rows. Only kind 3 returns something other than Unit, namely
 * the timeline index for an id.
 */
package app.live

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.athlete.MemberListView
import app.athlete.ProgressViewHolder
import app.athlete.TeamSummary
import app.data.season.AthleteProfile
import app.timeline.TimelineView
import app.ui2.ImageLoader
import com.belvolin.app.feature.live.athlete.AthleteListAdapter
import com.belvolin.app.feature.race.RaceFragment

class UpdateFunction(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as List<*>
                (target as LiveEventAdapter).submitList(value as List<app.live2.Event>)
                return Unit
            }

            1 -> {
                value as List<*>
                (target as AthleteListAdapter).submitList(value as List<com.belvolin.app.feature.live.athlete.AthleteItemViewModel>)
                return Unit
            }

            2 -> {
                // The Int value only triggers the refresh and is not passed on.
                value as Int
                (target as RaceFragment).viewModel.updateItems()
                return Unit
            }

            3 -> {
                return (target as TimelineView).indexOfId(value as String)
            }

            4 -> {
                value as String
                val textView = (target as View).findViewById<TextView>(2131363003)
                // Mode 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                textView.text = HtmlCompat.fromHtml(value, 0)
                return Unit
            }

            5 -> {
                value as List<TeamSummary>
                (target as MemberListView).run {
                    val currentSections = sections
                    // Counts the sections beyond the new list's size, or zero if there are none.
                    // For example, 5 sections and 3 summaries give 2, while 2 sections and 4
                    // summaries give an empty range and 0.
                    val extraSections = (value.size until currentSections.size).count()
                    // Views of the trailing sections are detached last first, then the same
                    // trailing sections are cleared from the list, so the layout and the list keep
                    // one entry per summary.
                    currentSections.takeLast(extraSections).asReversed().forEach {
                        parent.removeView(it.group)
                    }
                    currentSections.subList(currentSections.size - extraSections, currentSections.size).clear()
                    // Adds sections until there is one per summary; with 2 sections and 4
                    // summaries, indices 2 and 3 get new ones.
                    for (index in currentSections.size until value.size) {
                        currentSections.add(TeamSection(parent))
                    }
                    // Each section is rebound in place, including reused ones, and its title,
                    // observed member rows, hidden-member count and footer click all come from the
                    // summary at the same index.
                    value.forEachIndexed { index, teamSummary ->
                        val viewSection = currentSections[index]
                        viewSection.titleView.text = context.getString(teamSummary.teamTitle)
                        viewSection.memberItems.observe(
                            teamSummary.members, viewLifecycleOwner,
                            UpdateObserver(
                                viewSection, 4,
                                context.getString(teamSummary.cupRankingTitle),
                            )
                        )
                        viewSection.rankItems.observe(
                            teamSummary.hiddenMemberCount, viewLifecycleOwner,
                            LiveUiObserver(4, viewSection)
                        )
                        viewSection.footerButton.run {
                            setOnClickListener(ActionClickListener(6, teamSummary))
                        }
                    }
                    // Set only after every section has been bound.
                    bound = true
                    // Load images
                    currentSections.forEach {
                        // Only member rows with a non-null cupRankingText get a profile image
                        // loaded into their icon.
                        it.memberRows.forEach { member ->
                            if (member.cupRankingText != null)
                                imageRepository.loadAthleteImage(
                                    ImageLoader.AthleteImageSize.PROFILE,
                                    member.cupRankingText!!,
                                    member.icon,
                                    false,
                                    2131231613
                                )
                        }
                    }
                }
                return Unit
            }

            else -> {
                // A null season leaves the rows as they are.
                value as AthleteProfile.Season?
                if (value != null) {
                    val viewHolder = target as ProgressViewHolder
                    // Only the first row gets a caption, formatted from emptyText with goldCount.
                    val string = String.format(viewHolder.emptyText, value.goldCount)
                    viewHolder.bindProgress(viewHolder.firstRow, value.silverCount, string)
                    viewHolder.bindProgress(viewHolder.secondRow, value.totalCount, null)
                    viewHolder.bindProgress(viewHolder.thirdRow, value.bronzeCount, null)
                }
                return Unit
            }
        }
    }
}

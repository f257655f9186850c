/*
 * Inflates the roster card views for an athlete profile. Each TeamSection inflates its card
 * layout, attaches it to the given parent at once and empties its grid. Each MemberRow inflates
 * one member row and sets its cup ranking label, but does not attach the row, so the caller must
 * add rowView to a grid.
 */
package app.athlete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.LifecycleOwner
import com.belvolin.app.R
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver

class MemberListView(val inflater: LayoutInflater, val parent: ViewGroup, val viewLifecycleOwner: LifecycleOwner, val imageRepository: ImageLoader) {
    val context: Context = parent.context
    val sections: ArrayList<TeamSection> = ArrayList()
    var bound = false

    inner class TeamSection(parent: ViewGroup) {
        val group: ViewGroup = inflater.inflate(R.layout.cup_roster_v4, parent, false) as ViewGroup
        val titleView: TextView = group.findViewById(R.id.cupTitle)
        val gridLayout: GridLayout = group.findViewById(R.id.memberGridLayout)
        val memberRows: ArrayList<MemberRow> = ArrayList()

        val footer: View = group.findViewById(R.id.teamFooter)
        val footerButton: View = footer.findViewById(R.id.teamsAllButton)
        val footerText: TextView = footer.findViewById(R.id.teamsAllText)

        /**
         * Typed to match TeamSummary.members and hiddenMemberCount.
         */
        val memberItems = ViewLifecycleObserver<List<TeamSummary.Member>>()
        val rankItems = ViewLifecycleObserver<Int>()

        init {
            parent.addView(group)
            // Clears any children the inflated layout brings, so the grid holds only rows added
            // later.
            gridLayout.removeAllViews()
        }

        inner class MemberRow(parent: ViewGroup, cupRankingTitle:String) {
            val rowView: View =inflater.inflate(R.layout.cup_roster_entry_v3, parent, false)
            val rowDivider: View = rowView.findViewById(R.id.cupRosterRowDivider)
            val icon: ImageView =rowView.findViewById(R.id.memberFollowStar)
            val rankText:  TextView =rowView.findViewById(R.id.memberRank)
            val cupRankingLabel: TextView = rowView.findViewById(R.id.memberCupRanking)
            val nameText:TextView=rowView.findViewById(R.id.memberName)
            var cupRankingText: String? = null

            init{
                // The label text is fixed at construction; changing it later needs cupRankingLabel
                // directly.
                cupRankingLabel.text=cupRankingTitle
            }
            val image: ImageView = rowView.findViewById(R.id.memberImage)
        }
        /**
         * Gives code that holds only a section access to the outer view, for example its inflater
         * or imageRepository.
         */
        val owner: MemberListView get() = this@MemberListView

    }



}

/*
 * Turns a CupRoster into display data: the cup type's titles, up to four members as Member values
 * and the count of members left out, each wrapped in LiveData.
 */
package app.athlete

import android.text.Html
import androidx.lifecycle.MutableLiveData
import app.country.HtmlNames
import app.data.season.CupRoster

class TeamSummary(val team: CupRoster) {
    val teamTitle = team.cupType.athleteTeamTitle
    val cupRankingTitle = team.cupType.athleteCupRankingTitle

    val members: MutableLiveData<List<Member>> = MutableLiveData(team.members
            .take(4) //take first 4 members
            .map {
                Member(it)
            })

    // number of members beyond the first four
    val hiddenMemberCount: MutableLiveData<Int> = MutableLiveData(team.members.size.minus(4).coerceAtLeast(0))



    data class Member(val ibuId: String, val nameHtml: String, val rank: Int, val isFollowed: Boolean) {

        // nameHtml bolds the escaped last name, then appends shortName as processed by
        // HtmlNames.excludeWords with the uppercased last name.
        constructor(member: CupRoster.CupMember) : this(
            member.ibuId,
            "<b>${Html.escapeHtml(member.lastName)}</b> ${with(HtmlNames) { member.shortName.excludeWords(member.lastName.uppercase()) }}",
            member.rank,
            member.isFollowed
        )
    }
}

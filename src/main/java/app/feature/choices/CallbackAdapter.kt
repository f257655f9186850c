/*
 * One callback type whose behaviour is picked by kind. The target is the object the chosen branch
 * acts on, and arg is the value passed in. Each branch casts both to the type it expects, so a
 * mismatched kind, target or arg throws ClassCastException. Every branch returns Unit except kind
 * 7, which returns a Boolean.
 */
package app.feature.choices

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.data.season.CupResultItem
import app.ui3.CheckBoxFormBinding
import com.belvolin.app.R
import com.belvolin.app.data.aws.AuthState
import com.belvolin.app.feature.athletes.AthletesAdapter
import com.belvolin.app.feature.home.HomeFragment
import com.belvolin.app.feature.loc.announcements.AnnouncementItem
import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment
import com.belvolin.app.feature.signin.RegisterAccountFragment
import app.home.nav.AnnouncementsFetchCoroutine

class CallbackAdapter(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 8 have their own branches, and any other value falls through to the
        // HomeFragment branch at the end.
        when (this.kind) {
            0 -> {
                val list = arg as List<*>
                (this.target as AthleteListAdapter).submitList(list as List<ListItem2>)
                return Unit
            }
            1 -> {
                val set = arg as Set<String>
                // Each row is rebuilt by the view model: its flag is true when its announcement is
                // seen, and pinned is read again from the follow preferences.
                (this.target as LocAnnouncementsFragment).viewModel.onSeenAnnouncementsChanged(set)
                return Unit
            }
            2 -> {
                // The arg is ignored here. The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.target as Context, R.string.feature_ranking_single_race_lookup_error, 1).show()
                return Unit
            }
            3 -> {
                val state = arg as AuthState
                val authenticated = state as? AuthState.AuthenticatedState
                if (authenticated != null) {
                    val token = authenticated.token
                    if (token != null) {
                        val binding = this.target as CheckBoxFormBinding
                        val text = binding.etEmail.text
                        // The token fills the email field only when the field is empty or blank,
                        // so text the user typed is kept. States that are not authenticated, and
                        // tokens that are null, change nothing.
                        if (text == null || text.isBlank()) {
                            binding.etEmail.setText(token)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val webSocket = this.target as okhttp3.WebSocket
                // 1001 is the WebSocket close code for "going away", and no reason text is sent.
                webSocket.close(1001, null)
                return Unit
            }
            5 -> {
                val booleanValue = arg as Boolean
                (this.target as NotificationsFragment).viewModel.onPermissionResult(booleanValue)
                return Unit
            }
            6 -> {
                val s = arg as String?
                val viewModel = (this.target as RegisterAccountFragment).viewModel
                viewModel.genderChoices.selectedKey = s
                viewModel.gender.value = s
                return Unit
            }
            7 -> {
                val set = arg as Set<*>
                val item = this.target as CupResultItem
                val ibuId = item.ibuId
                // This is the only branch that answers a question: true when the item's ibuId is
                // in the set. For example, the set {"A", "B"} with ibuId "B" gives true.
                return set.contains(ibuId)
            }
            8 -> {
                val list = arg as List<*>
                (this.target as AthletesAdapter).submitItems(list)
                return Unit
            }
            else -> {
                // The selection is stored on the fragment, then copied as a list into the header
                // block's selectedIds. Only after that is the announcements fetch launched on that
                // view model's scope.
                val set = arg as Set<String>
                val fragment = this.target as HomeFragment
                fragment.selectedItems = set
                val cupSelector = fragment.viewModel.headerBlock
                val list = set.toList()
                cupSelector.selectedIds.value = list
                val scope = cupSelector.viewModelScope
                cupSelector.navigationEvent.launch(scope, AnnouncementsFetchCoroutine(cupSelector))
                return Unit
            }
        }
    }
}

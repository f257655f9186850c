/*
 * An Observer whose type chooses how an emitted value is applied to target. Type 0, registered by
 * MoreViewModel on loginState, assembles a fresh list of rows in a fixed order and sets it on
 * itemsState in one assignment, so observers never see a partial list. The other branch expects a
 * Boolean and a view holder whose binding is a ListItemBinding.
 */
package more

import android.view.View
import androidx.lifecycle.Observer
import app.athletes.async.AthleteViewHolder
import app.ui3.ListItemBinding
import com.belvolin.app.data.aws.AuthState

/**
 * Type 0 rebuilds the "more" menu from the login status,
 * any other type toggles the follow views of an athlete view holder.
 */
class SignInStateObserver(val type: Int, val target: Any) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                val loginStatus = value as AuthState
                val viewModel = target as MoreViewModel
                val itemsState = viewModel.itemsState
                // A new list on each change leaves the list handed out earlier through itemsState
                // unaltered.
                val items = ArrayList<MoreItem>()
                items.add(viewModel.accountItem)
                items.add(viewModel.loginItem)
                // An authenticated status that is not an AuthenticatedState, or that has a null
                // token, gets no EmailItem row.
                if (loginStatus.authenticated) {
                    val authenticatedState = loginStatus as? AuthState.AuthenticatedState
                    if (authenticatedState != null) {
                        val token = authenticatedState.token
                        if (token != null) {
                            items.add(EmailItem(token))
                        }
                    }
                } else {
                    items.add(viewModel.profileItem)
                    items.add(viewModel.signOutItem)
                }
                // Counting rows: signed out gives 2 + 2 + 12 = 16; signed in with a token gives 2
                // + 1 + 12 + 2 = 17; signed in without a token gives 16.
                items.add(viewModel.notificationItem)
                items.add(viewModel.languageItem)
                items.add(viewModel.privacyItem)
                items.add(viewModel.deleteUserItem)
                items.add(viewModel.supportItem)
                items.add(viewModel.themeItem)
                items.add(viewModel.cacheItem)
                items.add(viewModel.analyticsItem)
                items.add(viewModel.versionItem)
                items.add(viewModel.termsItem)
                items.add(viewModel.helpItem)
                items.add(viewModel.aboutItem)
                // These two rows come last and appear only when authenticated.
                if (loginStatus.authenticated) {
                    items.add(viewModel.itemAccountSignOut)
                    items.add(viewModel.feedbackItem)
                }
                // This is setValue, which works here because LiveData delivers to observers on the
                // main thread.
                itemsState.value = items
            }
            else -> {
                // The value must be a Boolean, or the cast throws ClassCastException.
                val authenticated = value as Boolean
                val viewHolder = target as AthleteViewHolder
                val followOverlay = (viewHolder.binding as ListItemBinding).followOverlay
                // An invisible follow button still keeps its layout space.
                followOverlay.visibility = if (authenticated) View.VISIBLE else View.GONE
                // The two views swap: when authenticated the overlay shows and the button is
                // hidden but keeps its space; otherwise the overlay leaves the layout and the
                // button shows.
                val followButton = (viewHolder.binding as ListItemBinding).followButton
                followButton.visibility = if (authenticated) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}

/*
 * Holds the rows of the "more" screen and the streams the screen reads. Each row is built once in
 * the constructor from a string resource and an action. signInListener, a SignInStateObserver of
 * type 0, picks the rows to show and writes them to itemsState each time loginState changes.
 * Failures go to errorState, while directions passed to onAction go through a conflated channel
 * and come out of actionFlow. The listener is registered with observeForever in init and removed
 * in onCleared.
 */
package more

import elnolor.TaskFunction0
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.BaseApplication
import app.state.WrappedError
import app.ui2.RestartableJob as JobHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterIsInstance
import androidx.navigation.NavDirections
import app.feature.signin.SignInRepository

class MoreViewModel(context: BaseApplication, val signInRepository: SignInRepository) : ViewModel() {
    val itemsState = MutableLiveData<List<MoreItem>>()
    val errorState = MutableLiveData<WrappedError>()
    /**
     * CONFLATED keeps only the latest unread value, so a second send before the collector reads
     * replaces the first, and trySend does not fail for lack of space.
     */
    val errorChannel = Channel<Any>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each element to only one collector; several collectors would split the
     * values rather than each get all of them.
     */
    val errorFlow = errorChannel.receiveAsFlow()
    /**
     * Labels are read once from resources at construction, so the rows keep the text resolved at
     * that moment.
     */
    val accountItem = AccountItem(context.getString(2132017654))
    val loginItem = HeadingItem(context.getString(2132017640), false)
    val profileItem = PromotionItem(context.getString(2132017637))
    val signOutItem = ButtonItem(context.getString(2132017638), true, DateFormatFactory(0))
    val privacyItem = HeadingItem(context.getString(2132017651), true)
    val deleteUserItem = ButtonItem(context.getString(2132017645), false, DeleteUserAction())
    val supportItem = HeadingItem(context.getString(2132017647), true)
    val signOutJob = JobHolder()
    /**
     * Invoking this row's LazyProvider of type 0 launches SignOutCoroutine on signOutJob.
     */
    val itemAccountSignOut = LogoutItem(LazyProvider(0, this))
    val deleteUserJob = JobHolder()
    val feedbackItem = DeleteAccountItem(TaskFunction0(1, this))
    val termsItem = LicensesItem(context.getString(2132017648), PrivacyPolicyAction(context, 0, this))
    val helpItem = LicensesItem(context.getString(2132017653), TermsOfUseAction(context, this))
    val aboutItem = LicensesItem(context.getString(2132017646), LicensesAction(context))
    val notificationItem = ButtonItem(context.getString(2132017643), false, AboutMenuItemFactory())
    val languageItem = ButtonItem(context.getString(2132017641), false, ContactMenuItemFactory())
    val themeItem = ButtonItem(context.getString(2132017644), false, SettingsMenuItemFactory())
    val cacheItem = ButtonItem(context.getString(2132017652), false, ProfileMenuItemFactory())
    val analyticsItem = ButtonItem(context.getString(2132017655), false, MenuItemFactory(0))
    val versionItem = ButtonItem(context.getString(2132017642), false, VersionMenuItemFactory())
    /**
     * Must stay above init: initializers and init blocks run in textual order, so moving init
     * higher would pass signInListener while it is still null.
     */
    val signInListener = SignInStateObserver(0, this)

    init {
        // Rebuild the menu whenever the login status changes
        signInRepository.loginState.observeForever(signInListener)
    }

    override fun onCleared() {
        // Without removal, the repository's LiveData would keep referencing this view model after
        // it is cleared.
        signInRepository.loginState.removeObserver(signInListener)
    }

    /** Directions of a tapped row, navigated to by the fragment while it is started. */
    val actionFlow get() = errorFlow.filterIsInstance<NavDirections>()

    fun onAction(directions: NavDirections) {
        // Directions share errorChannel with any other value sent to it; actionFlow keeps only
        // NavDirections, and other values are read and dropped there.
        errorChannel.trySend(directions)
    }

    /** A privacy or terms link could not be opened (no browser): shown through [errorState]. */
    fun onBrowseError(error: Throwable) {
        // Assigning value is setValue, which LiveData allows only on the main thread, unlike the
        // postValue used by SignOutCoroutine.
        errorState.value = WrappedError(error)
    }
}

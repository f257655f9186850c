/*
 * Activity-scoped dependency graph that draws singletons from the AppComponent and DataComponent
 * it is given and adds one ErrorHandler per activity. It fills MainActivity's injected fields and
 * supplies the view-model factory and fragment builders for this activity. Each provider wrapped
 * in DoubleCheck builds its object on the first get and returns that same object afterwards, so
 * these objects live as long as this component. MainActivity's injected fields hold their values
 * only after inject has run.
 */
package app.di

import app.state.ErrorHandler
import com.google.common.collect.ImmutableMap
import com.belvolin.app.MainActivity
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.InternalFactoryFactories
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityComponent(
    val appComponent: AppComponent,
    val dataComponent: DataComponent,
    val stateHolder: BaseActivity,
) : ActivityComponentBase() {
  val activityComponentImpl: ActivityComponent = this

  /**
   * DoubleCheck caches the first ErrorHandler that SessionProvider builds from stateHolder, so
   * every consumer of this component shares one handler for the activity.
   */
  @JvmField val contextProvider: Provider<ErrorHandler> = DoubleCheck.provider(SessionProvider<ErrorHandler>(activityComponentImpl))

  // The name FragmentComponentImpl reads the error handler by.
  @JvmField val errorHandlerProvider = contextProvider

  // Keys are the class names of the view models that Hilt may create
  override
    /**
     * The map holds 35 entries although the expected size is 34, which is only an initial capacity
     * hint, so the builder grows past it; buildOrThrow throws on a duplicate key, and the two
     * NewsViewModel classes don't clash because their keys are fully qualified names.
     */
    fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = InternalFactoryFactories.create(LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Boolean>(34).put("app.athlete.allresults.AthleteAllResultsViewModel", true).put("app.athlete.AthleteProfileViewModel", true).put("com.belvolin.app.feature.athletes.AthletesViewModel", true).put("app.feature.signin.ConfirmAccountViewModel", true).put("ui.eventupdates.EventUpdatesViewModel", true).put("valvobex.FavoriteValvoBexViewModel", true).put("com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionViewModel", true).put("favoriteteams.FavoriteTeamsViewModel", true).put("app.favorites.adapter.FollowedAthletesViewModel", true).put("com.belvolin.app.feature.home.HomeViewModel", true).put("app.live.LeaderboardViewModel", true).put("app.feature.choices.LiveAddAthletesViewModel", true).put("com.belvolin.app.feature.live.athlete.ElnoLorViewModel", true).put("app.feature.choices.LiveSettingsViewModel", true).put("app.live.LiveViewModel", true).put("announcements.AnnouncementsViewModel", true).put("app.ui.LocViewModel", true).put("com.belvolin.app.feature.signin.LoginViewModel", true).put("more.MoreViewModel", true).put("app.news.NewsViewModel", true).put("theme.ThemeViewModel", true).put("com.belvolin.app.feature.news.NewsViewModel", true).put("com.belvolin.app.feature.more.newsletter.NewsletterViewModel", true).put("com.belvolin.app.feature.more.notifications.NotificationsViewModel", true).put("preferences.PreferencesViewModel", true).put("com.belvolin.app.feature.race.RaceViewModel", true).put("com.belvolin.app.feature.signin.SignUpViewModel", true).put("app.feature.signin.SignInViewModel", true).put("contact.ContactViewModel", true).put("com.belvolin.app.feature.stats.StatsViewModel", true).put("ticker.TickerViewModel", true).put("terms.TermsViewModel", true).put("version.VersionViewModel", true).put("com.belvolin.app.feature.onboarding.notifications.NotificationsViewModel", true).put("com.belvolin.app.feature.more.venues.VenuesViewModel", true).buildOrThrow()), ViewModelCBuilder(appComponent, 1, dataComponent))

  override
    fun inject(mainActivity: MainActivity): Unit {
    // Each value comes from a cached provider, so the activity receives the same FollowPreferences
    // and AnalyticsTracker that DataComponent hands to other consumers, while amplifyIntegration
    // comes from the application-wide AppComponent.
    mainActivity.followPreferences = dataComponent.preferencesProvider.get()
    mainActivity.amplifyIntegration = appComponent.amplifyProvider.get()
    mainActivity.appAnalytics = dataComponent.apiClientProvider.get()
    // DoubleCheck.lazy wraps the provider without calling it, so this method does not build the
    // RestFactory itself; the handle goes to EagerInitializationJob, launched on a new
    // IO-dispatcher scope, and inject returns without waiting for the job.
    val restFactory = DoubleCheck.lazy(dataComponent.athleteRepoProvider)
    CoroutineScope(Dispatchers.IO).launch(block = EagerInitializationJob(restFactory, null) as suspend CoroutineScope.() -> Unit)
  }

  override
    /**
     * Each call creates a new SystemIdInfoDao from both parent components and this one, returned
     * as the FragmentComponentBuilder.
     */
    fun fragmentComponentBuilder(): FragmentComponentBuilder = SystemIdInfoDao(appComponent, dataComponent, activityComponentImpl)

  class SessionProvider<T>(
    val activityComponent: ActivityComponent,
  ) : Provider<T> {
    // Builds a fresh ErrorHandler on every call; the DoubleCheck around it in contextProvider is
    // what limits it to one per component. The cast to T is unchecked, so it only holds for T =
    // ErrorHandler.
    override fun `get`(): T = ErrorHandler(activityComponent.stateHolder) as T
  }

  object ComponentIds {
    const val INDEX: Int = 0
  }
}

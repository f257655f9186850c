/*
 * Data-layer graph that sits between the AppComponent and activity components: eleven
 * DoubleCheck-wrapped providers share one ServiceProvider class whose id, 0 through 10, picks what
 * to build. Shared dependencies are reached through these providers, so repositories that need
 * RestClientFactory, FollowPreferences or IocCountryResolver all receive the one cached instance,
 * while AnnouncementRepository, ImageLoader and SignInRepository are constructed inside their
 * branches. Providers call one another only from get, after this component is fully built, so
 * field order here need not follow dependency order.
 */
package app.di

import app.contentful.AnnouncementRepository
import app.core.AnalyticsTracker
import app.core.RestFactory as RestClientFactory
import app.country.IocCountryResolver as NewsRepository
import app.country.ContextBootstrap as RaceRepository
import app.di.BaseApplication as NewsTag
import app.data.season.SeasonRepository
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.ui2.ImageLoader as ImageRepository
import app.ui2.WeakObserver
import com.google.android.gms.internal.ads.Rs
import dagger.internal.Preconditions
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.feature.signin.SignInRepository
import sponsors.SponsorRepository
import sync.SyncRepository

class DataComponent(
  @JvmField val base: AppComponent,
) : FragmentComponentBase() {

  val selfRef: DataComponent
    get() = this

  @JvmField val lifecycleProvider: Provider<ActivityRetainedLifecycle> = DoubleCheck.provider(ServiceProvider<ActivityRetainedLifecycle>(base, this, 0))

  @JvmField val apiClientProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(ServiceProvider<AnalyticsTracker>(base, this, 2))

  @JvmField val preferencesProvider: Provider<FollowPreferences> = DoubleCheck.provider(ServiceProvider<FollowPreferences>(base, this, 1))

  @JvmField val athleteRepoProvider: Provider<RestClientFactory> = DoubleCheck.provider(ServiceProvider<RestClientFactory>(base, this, 3))

  @JvmField val raceRepoProvider: Provider<RaceRepository> = DoubleCheck.provider(ServiceProvider<RaceRepository>(base, this, 5))

  @JvmField val newsRepoProvider: Provider<NewsRepository> = DoubleCheck.provider(ServiceProvider<NewsRepository>(base, this, 4))

  @JvmField val liveRepoProvider: Provider<LiveSessionRepository> = DoubleCheck.provider(ServiceProvider<LiveSessionRepository>(base, this, 6))

  @JvmField val seasonRepoProvider: Provider<SeasonRepository> = DoubleCheck.provider(ServiceProvider<SeasonRepository>(base, this, 7))

  @JvmField val signInRepoProvider: Provider<SignInRepository> = DoubleCheck.provider(ServiceProvider<SignInRepository>(base, this, 8))

  @JvmField val sponsorRepoProvider: Provider<SponsorRepository> = DoubleCheck.provider(ServiceProvider<SponsorRepository>(base, this, 9))

  @JvmField val syncRepoProvider: Provider<SyncRepository> = DoubleCheck.provider(ServiceProvider<SyncRepository>(base, this, 10))

  // The names FragmentComponentImpl and ViewModelComponent read these providers by.
  @JvmField val provideAppAnalyticsProvider = apiClientProvider
  @JvmField val provideSharedRepositoryProvider = preferencesProvider
  @JvmField val provideIocCountryResolverProvider = newsRepoProvider
  @JvmField val bindsISignInRepositoryProvider = signInRepoProvider
  @JvmField val liveSessionRepositoryProvider = liveRepoProvider
  @JvmField val restClientFactoryProvider = athleteRepoProvider
  @JvmField val seasonRepositoryProvider = seasonRepoProvider
  @JvmField val favoritesProvider = seasonRepoProvider
  @JvmField val signInProvider = signInRepoProvider
  @JvmField val notificationProvider = sponsorRepoProvider
  @JvmField val syncProvider = syncRepoProvider

  /**
   * Returns the single RetainedLifecycleImpl cached by lifecycleProvider, so repeated calls see
   * the same lifecycle object.
   */
  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycleProvider.get()

  override fun activityComponentBuilder(): ActivityComponentBuilder = Rs(base, selfRef)

  /**
   * appComponent is the same object as dataComponent.base, since DataComponent passes base for it;
   * branch 9 reads base and the other branches read appComponent.
   */
  class ServiceProvider<T>(
    val appComponent: AppComponent,
    val dataComponent: DataComponent,
    val id: Int,
  ) : Provider<T> {
    override fun `get`(): T = when (id) {
      0 -> RetainedLifecycleImpl() as T
      // FollowPreferences gets appAnalytics assigned after construction, which asks
      // apiClientProvider for the AnalyticsTracker from branch 2 while this branch is still
      // running.
      1 -> FollowPreferences(appComponent.authProvider.get(),
            appComponent.amplifyProvider.get()).also { it.appAnalytics = dataComponent.apiClientProvider.get() } as T
      2 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        AnalyticsTracker(context) as T
      }
      // Worked chain: the first get on athleteRepoProvider runs this branch, which calls
      // preferencesProvider, so branch 1 runs and pulls PreferencesBackend and AmplifyIntegration
      // from AppComponent and the AnalyticsTracker from branch 2; later callers reuse every one of
      // these cached objects.
      3 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        val sharedRepository = dataComponent.preferencesProvider.get()
        RestClientFactory(context, null, sharedRepository) as T
      }
      4 -> {
        val raceRepository = dataComponent.raceRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        NewsRepository(raceRepository, context) as T
      }
      5 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        RaceRepository(context) as T
      }
      // Branches 6 and 7 ask for the same three providers, so LiveSessionRepository and
      // SeasonRepository receive the identical RestClientFactory, IocCountryResolver and
      // FollowPreferences; branch 4 in turn builds that resolver from the ContextBootstrap of
      // raceRepoProvider.
      6 -> {
        val response = dataComponent.athleteRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        val newsRepository = dataComponent.newsRepoProvider.get()
        val preferencesManager = dataComponent.preferencesProvider.get()
        LiveSessionRepository(context, response, newsRepository, preferencesManager) as T
      }
      7 -> {
        val response = dataComponent.athleteRepoProvider.get()
        val newsRepository = dataComponent.newsRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        val preferencesManager = dataComponent.preferencesProvider.get()
        SeasonRepository(context, response, newsRepository, preferencesManager) as T
      }
      // LiveData's observeForever must be called on the main thread, so the first get of
      // signInRepoProvider has to happen there; the observer is registered without any lifecycle
      // owner.
      8 -> {
        val amplifyIntegration = appComponent.amplifyProvider.get()
        val signInRepository = SignInRepository(amplifyIntegration)
        val authState = amplifyIntegration.authState
        authState.observeForever(WeakObserver(authState, signInRepository.authObserver))
        signInRepository as T
      }
      // AnnouncementRepository and ImageLoader are built here rather than taken from providers, so
      // they are new objects not shared with any other binding; the DoubleCheck around branch 9
      // keeps that to one of each.
      9 -> {
        val context = dataComponent.base.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        val announcementRepository = AnnouncementRepository(context, dataComponent.preferencesProvider.get())
        val base = dataComponent.base
        val baseContext = base.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(baseContext)
        val imageRepository = ImageRepository(baseContext, base.cacheProvider.get())
        SponsorRepository(announcementRepository, imageRepository) as T
      }
      // SyncRepository wraps the same cached RestClientFactory that branch 3 produced.
      10 -> (dataComponent.athleteRepoProvider.get()).let { SyncRepository(it) } as T
      else -> throw AssertionError(id)
    }
  }
}

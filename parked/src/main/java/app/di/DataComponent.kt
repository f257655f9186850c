package app.di

import app.contentful.AnnouncementRepository
import app.core.AnalyticsTracker
import app.core.RestClientFactory
import app.data.NewsRepository
import app.data.RaceRepository
import app.data.season.SeasonRepository
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.ui2.ImageRepository
import app.ui2.WeakObserver
import com.google.android.gms.internal.ads.Rs
import com.google.android.gms.internal.measurement.W1_2
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.feature.signin.SignInRepository
import sponsors.SponsorRepository
import sync.SyncRepository

class DataComponent(
  val base: AppComponent,
) : FragmentComponentBase() {

  val selfRef: DataComponent
    get() = this

  /**
   * Each provider is memoized by DoubleCheck, so every service is created once per DataComponent;
   * the number selects the branch in ServiceProvider.get.
   */
  val lifecycleProvider: Provider<ActivityRetainedLifecycle> = DoubleCheck.provider(ServiceProvider<ActivityRetainedLifecycle>(base, this, 0))

  val apiClientProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(ServiceProvider<AnalyticsTracker>(base, this, 2))

  /**
   * Ids do not follow declaration order; each number must match its branch below.
   */
  val preferencesProvider: Provider<FollowPreferences> = DoubleCheck.provider(ServiceProvider<FollowPreferences>(base, this, 1))

  val athleteRepoProvider: Provider<RestClientFactory> = DoubleCheck.provider(ServiceProvider<RestClientFactory>(base, this, 3))

  val raceRepoProvider: Provider<RaceRepository> = DoubleCheck.provider(ServiceProvider<RaceRepository>(base, this, 5))

  val newsRepoProvider: Provider<NewsRepository> = DoubleCheck.provider(ServiceProvider<NewsRepository>(base, this, 4))

  val liveRepoProvider: Provider<LiveSessionRepository> = DoubleCheck.provider(ServiceProvider<LiveSessionRepository>(base, this, 6))

  val seasonRepoProvider: Provider<SeasonRepository> = DoubleCheck.provider(ServiceProvider<SeasonRepository>(base, this, 7))

  val signInRepoProvider: Provider<SignInRepository> = DoubleCheck.provider(ServiceProvider<SignInRepository>(base, this, 8))

  val sponsorRepoProvider: Provider<SponsorRepository> = DoubleCheck.provider(ServiceProvider<SponsorRepository>(base, this, 9))

  val syncRepoProvider: Provider<SyncRepository> = DoubleCheck.provider(ServiceProvider<SyncRepository>(base, this, 10))

  /**
   * Always the same lifecycle instance, from the memoized id 0 provider.
   */
  override val analyticsTracker: ActivityRetainedLifecycle
    get() = lifecycleProvider.get()

  /**
   * Builds a new Rs on every read.
   */
  override val activityRetainedComponentBuilder: Rs
    get() = Rs(base, selfRef)

  class ServiceProvider<T>(
    val appComponent: AppComponent,
    val dataComponent: DataComponent,
    val id: Int,
  ) : Provider<T> {
    // Casts are unchecked, so an id paired with the wrong T fails only where the value is used; an
    // unknown id throws AssertionError. Dependencies between ids (1 on 2, 3 on 1, 4 on 5, 6 and 7
    // on 1, 3, 4, 9 on 1, 10 on 3) must stay acyclic or get() recurses.
    override fun `get`(): T = when (id) {
      0 -> RetainedLifecycleImpl() as T
      // appAnalytics is set after construction, from the memoized tracker of id 2.
      1 -> FollowPreferences(appComponent.authProvider.get(),
            appComponent.amplifyProvider.get()).also { it.appAnalytics = dataComponent.apiClientProvider.get() } as T
      2 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        AnalyticsTracker(context) as T
      }
      3 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        val sharedRepository = dataComponent.preferencesProvider.get()
        RestClientFactory(context, K0.h_2(11), sharedRepository) as T
      }
      4 -> {
        val raceRepository = dataComponent.raceRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        NewsRepository(raceRepository, context) as T
      }
      5 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        RaceRepository(context) as T
      }
      6 -> {
        val response = dataComponent.athleteRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        val newsRepository = dataComponent.newsRepoProvider.get()
        val preferencesManager = dataComponent.preferencesProvider.get()
        LiveSessionRepository(context, response, newsRepository, preferencesManager) as T
      }
      7 -> {
        val response = dataComponent.athleteRepoProvider.get()
        val newsRepository = dataComponent.newsRepoProvider.get()
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        val preferencesManager = dataComponent.preferencesProvider.get()
        SeasonRepository(context, response, newsRepository, preferencesManager) as T
      }
      8 -> {
        val amplifyIntegration = appComponent.amplifyProvider.get()
        val signInRepository = SignInRepository(amplifyIntegration)
        val authState = amplifyIntegration.authState
        // observeForever has no lifecycle owner, so the registration stays; memoization keeps it
        // to one registration per DataComponent.
        authState.observeForever(WeakObserver(authState, signInRepository.authObserver))
        signInRepository as T
      }
      9 -> {
        val context = dataComponent.base.appModule.e as NewsTag
        W1_2.c(context)
        val announcementRepository = AnnouncementRepository(context, dataComponent.preferencesProvider.get())
        // Shadows nothing of the outer scope but reads the same AppComponent as line above.
        val base = dataComponent.base
        val baseContext = base.appModule.e as NewsTag
        W1_2.c(baseContext)
        val imageRepository = ImageRepository(baseContext, base.cacheProvider.get())
        SponsorRepository(announcementRepository, imageRepository) as T
      }
      // Shares the memoized RestClientFactory of id 3.
      10 -> (dataComponent.athleteRepoProvider.get()).let { SyncRepository(it) } as T
      else -> throw AssertionError(id)
    }
  }
}

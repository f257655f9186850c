package app.di

import app.state.ErrorHandler
import com.google.common.collect.ImmutableMap
import com.belvolin.app.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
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
   * DoubleCheck caches the first ErrorHandler, so this component always hands out the same one.
   */
  val contextProvider: Provider<ErrorHandler> = DoubleCheck.provider(SessionProvider<ErrorHandler>(activityComponentImpl))

  // Keys are the class names of the view models that Hilt may create
  override
    /**
     * The expected size 34 equals the entry count; buildOrThrow fails on a duplicate key.
     */
    fun defaultViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory = DefaultViewModelFactories.InternalFactoryFactory(LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Boolean>(34).put("t8.e", true).put("s8.F", true).put("com.belvolin.app.feature.athletes.j", true).put("Y8.e", true).put("I8.f", true).put("Q8.f", true).put("com.belvolin.app.feature.onboarding.favoritecountryselection.a", true).put("K8.h", true).put("J8.k", true).put("com.belvolin.app.feature.home.i", true).put("A8.e0", true).put("C8.m", true).put("com.belvolin.app.feature.live.athlete.k", true).put("C8.U", true).put("A8.C0", true).put("E8.l", true).put("D8.y", true).put("com.belvolin.app.feature.signin.a", true).put("G8.L", true).put("O8.n", true).put("S8.e", true).put("com.belvolin.app.feature.news.j", true).put("L8.c", true).put("com.belvolin.app.feature.more.notifications.b", true).put("T8.g", true).put("com.belvolin.app.feature.race.h", true).put("com.belvolin.app.feature.signin.c", true).put("Y8.G", true).put("U8.d", true).put("com.belvolin.app.feature.stats.j", true).put("com.belvolin.app.feature.stats.q", true).put("N8.g", true).put("V8.h", true).put("W8.f", true).buildOrThrow()), P3.v_2(appComponent, 1, dataComponent))

  override
    /**
     * Fields come from memoized providers, so repeated injections receive the same instances.
     */
    fun inject(mainActivity: MainActivity): Unit {
    mainActivity.followPreferences = dataComponent.preferencesProvider.get()
    mainActivity.amplifyIntegration = appComponent.amplifyProvider.get()
    mainActivity.appAnalytics = dataComponent.apiClientProvider.get()
    // Lazy defers creating the factory until RestFactoryPreload asks for it.
    val restFactory = DoubleCheck.lazy(dataComponent.athleteRepoProvider)
    // This scope is not tied to the activity, so the preload keeps running after it finishes.
    CoroutineScope(Dispatchers.IO).launch(block = RestFactoryPreload(restFactory))
  }

  override
    /**
     * Returns a new builder on every call.
     */
    fun viewModelComponentBuilder(): SystemIdInfoDao = SystemIdInfoDao(appComponent, dataComponent, activityComponentImpl)

  class SessionProvider<T>(
    val activityComponent: ActivityComponent,
  ) : Provider<T> {
    // Unchecked cast, valid only while T is ErrorHandler as for contextProvider.
    override fun `get`(): T = ErrorHandler(activityComponent.stateHolder) as T
  }

  object ComponentIds {
    const val INDEX: Int = 0
  }
}

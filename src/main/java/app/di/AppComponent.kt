/*
 * Root of the dependency graph: application-wide singletons come from one ProviderFactory class
 * whose numeric id selects the object, and each provider is wrapped in DoubleCheck so its object
 * is created at most once. Most objects take their context from appModule cast to BaseApplication,
 * and AmplifyIntegration also pulls PreferencesBackend through authProvider. inject warms two of
 * these singletons at startup.
 */
package app.di

import app.ads.AdRepository
import app.prefs.PreferencesBackend
import app.ui2.FailedUrlTracker
import app.ui2.LocalizedDateFormatter
import app.di.BaseApplication as NewsTag
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import com.google.common.collect.ImmutableSet
import com.belvolin.app.Application
import com.belvolin.app.data.aws.AmplifyIntegration
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppComponent(
  @JvmField val appModule: Q9.a_2,
) : ServiceComponentBase() {

  val selfRef: AppComponent
    get() = this

  /**
   * Ids do not follow declaration order: the number passed here picks the branch in
   * ProviderFactory.get, so authProvider with id 1 builds a PreferencesBackend and amplifyProvider
   * with id 0 builds AmplifyIntegration.
   */
  @JvmField val authProvider: Provider<PreferencesBackend> = DoubleCheck.provider(ProviderFactory<PreferencesBackend>(this, 1))

  @JvmField val amplifyProvider: Provider<AmplifyIntegration> = DoubleCheck.provider(ProviderFactory<AmplifyIntegration>(this, 0))

  @JvmField val dateFormatProvider: Provider<LocalizedDateFormatter> = DoubleCheck.provider(ProviderFactory<LocalizedDateFormatter>(this, 2))

  @JvmField val cacheProvider: Provider<FailedUrlTracker> = DoubleCheck.provider(ProviderFactory<FailedUrlTracker>(this, 3))

  @JvmField val networkStatusProvider: Provider<AdRepository> = DoubleCheck.provider(ProviderFactory<AdRepository>(this, 4))

  // The names FragmentComponentImpl and PushServiceInjector read these providers by.
  @JvmField val provideAmplifyProvider = amplifyProvider
  @JvmField val provideCacheProvider = cacheProvider
  @JvmField val provideDateFormatProvider = dateFormatProvider

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCBuilder(selfRef)

  override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

  override
    fun inject(application: Application): Unit {
    // The EagerLoggerSuspension job is launched on a fresh IO scope without waiting, while the two
    // get calls that follow run on the calling thread; getting amplifyProvider first also creates
    // PreferencesBackend, since branch 0 asks authProvider for it.
    CoroutineScope(Dispatchers.IO).launch(block = EagerLoggerSuspension(2, null) as suspend CoroutineScope.() -> Unit)
    amplifyProvider.get()
    dateFormatProvider.get()
  }

  override fun serviceComponentBuilder(): ServiceComponentBuilder = Q9.a_2(selfRef)

  class ProviderFactory<T>(
    val appComponent: AppComponent,
    val id: Int,
  ) : Provider<T> {
    // Unknown ids throw AssertionError, so adding a binding means adding both a field with a new
    // id and a branch here.
    override fun `get`(): T = when (id) {
      0 -> {
        // Unlike the other context branches, this one passes the module value through
        // Contexts.getApplication before the null check.
        val application = Contexts.getApplication(appComponent.appModule.e as NewsTag)
        Preconditions.checkNotNullFromProvides(application)
        AmplifyIntegration(application, appComponent.authProvider.get()) as T
      }
      1 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        PreferencesBackend(context) as T
      }
      2 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        LocalizedDateFormatter(context) as T
      }
      // FailedUrlTracker needs no context, so this branch skips the module lookup and the null
      // check.
      3 -> FailedUrlTracker() as T
      4 -> {
        val context = appComponent.appModule.e as NewsTag
        Preconditions.checkNotNullFromProvides(context)
        AdRepository(context) as T
      }
      else -> throw AssertionError(id)
    }
  }
}

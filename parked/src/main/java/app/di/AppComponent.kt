package app.di

import app.ads.AdRepository
import app.prefs.PreferencesBackend
import app.ui2.FailedUrlTracker
import app.ui2.LocalizedDateFormatter
import com.google.android.gms.internal.measurement.W1_2
import com.google.common.collect.ImmutableSet
import com.belvolin.app.Application
import com.belvolin.app.data.aws.AmplifyIntegration
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppComponent(
  val appModule: Q9.a_2,
) : ServiceComponentBase() {

  val selfRef: AppComponent
    get() = this

  /**
   * Provider ids 0 to 4 must match the branches in ProviderFactory.get.
   */
  val authProvider: Provider<PreferencesBackend> = DoubleCheck.provider(ProviderFactory<PreferencesBackend>(this, 1))

  /**
   * Building id 0 also resolves authProvider, since AmplifyIntegration takes the preferences
   * backend.
   */
  val amplifyProvider: Provider<AmplifyIntegration> = DoubleCheck.provider(ProviderFactory<AmplifyIntegration>(this, 0))

  val dateFormatProvider: Provider<LocalizedDateFormatter> = DoubleCheck.provider(ProviderFactory<LocalizedDateFormatter>(this, 2))

  val cacheProvider: Provider<FailedUrlTracker> = DoubleCheck.provider(ProviderFactory<FailedUrlTracker>(this, 3))

  val networkStatusProvider: Provider<AdRepository> = DoubleCheck.provider(ProviderFactory<AdRepository>(this, 4))

  override val activityBuilder: P3.t_2
    get() = P3.t_2(selfRef)

  /**
   * Returns a new empty set on every read.
   */
  override val workManagerConfig: ImmutableSet<Boolean>
    get() = ImmutableSet.of()

  override
    /**
     * The startup task runs on IO in a scope that is never cancelled, while the providers below
     * are resolved on the calling thread.
     */
    fun inject(application: Application): Unit {
    CoroutineScope(Dispatchers.IO).launch(block = ApplicationStartupTask())
    // Called only to create and cache the instance before injection returns.
    amplifyProvider.get()
    dateFormatProvider.get()
  }

  override val serviceComponentBuilder: Q9.a_2
    get() = Q9.a_2(selfRef)

  class ProviderFactory<T>(
    val appComponent: AppComponent,
    val id: Int,
  ) : Provider<T> {
    // Unknown ids throw AssertionError; casts to T are unchecked.
    override fun `get`(): T = when (id) {
      0 -> {
        val application = O6.b_2.e(appComponent.appModule.e as NewsTag)
        W1_2.c(application)
        AmplifyIntegration(application, appComponent.authProvider.get()) as T
      }
      1 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        PreferencesBackend(context) as T
      }
      2 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        LocalizedDateFormatter(context) as T
      }
      // The only service here that needs no context.
      3 -> FailedUrlTracker() as T
      4 -> {
        val context = appComponent.appModule.e as NewsTag
        W1_2.c(context)
        AdRepository(context) as T
      }
      else -> throw AssertionError(id)
    }
  }
}

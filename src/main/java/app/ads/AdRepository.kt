/*
 * Starts ad SDK initialization once, when the repository is constructed, and makes each ad
 * container request wait for that initialization to finish.
 */
package app.ads

import app.di.BaseApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdRepository(private val context: BaseApplication) {
    /**
     * Launched eagerly on a background scope; the coroutine stays suspended until the SDK's
     * initialize callback resumes it.
     */
    private val initJob = CoroutineScope(Dispatchers.Default).launch {
        suspendCoroutine<Unit> { continuation ->
            MobileAds.disableMediationAdapterInitialization(context)

            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                    .build(),
            )

            MobileAds.initialize(context) {
                continuation.resume(Unit)
            }
        }
    }

    suspend fun createAdContainer(adTarget: AdUnit): InlineAdContainer {
        // Suspends only until the first initialization completes; later calls return at once
        // because the job is already done.
        initJob.join()
        return InlineAdContainer(context, adTarget)
    }
}

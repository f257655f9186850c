/*
 * Runs one social-provider sign-in and reports the outcome. A false result is only logged at
 * debug. On success it signals the repository's conflated channel so a started sign-in fragment
 * moves on. It then logs registration with the matching login method and a Firebase LOGIN event.
 * Exceptions are posted to the view model's error event.
 */
package app.feature.signin

import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.belvolin.app.data.aws.SocialProvider
import app.core.LoginMethod
import app.state.WrappedError
import kotlin.Unit

class SocialMediaLogin(
    private val viewModel: SignInViewModel,
    private val socialMedia: SocialProvider,
    private val activity: FragmentActivity,
) {

    suspend operator fun invoke() {
        try {
            val authStatus = viewModel
                .amplifyIntegration.authStateStore.signInWithSocialProvider(socialMedia, activity).also {
                    if (!it) {
                        viewModel.logger.value.debug("Login with {} failed", socialMedia)
                    }
                }
            if (authStatus) {
                viewModel.signInRepository.run {
                    val socialMedia = socialMedia
                    val analytics = viewModel.appAnalytics
                    try {

                        // The conflated channel keeps only the latest signal until a collector
                        // takes it, so a success is not lost while the fragment is stopped.
                        loginStatusChannel.trySend(Unit)

                            analytics.logRegistration(socialMedia.run run@{
                                when (this@run) {
                                    SocialProvider.APPLE -> LoginMethod.APPLE
                                    SocialProvider.FACEBOOK -> LoginMethod.FACEBOOK
                                    SocialProvider.GOOGLE -> LoginMethod.GOOGLE
                                }
                            })
                            analytics.firebase.logEvent(FirebaseAnalytics.Event.LOGIN, null)
                    } catch (ex: Exception) {

                        // postValue because this may run off the main thread.
                        viewModel.errorEvent.postValue(WrappedError(ex))
                    }
                }
            }
        } catch (e: Exception) {
            viewModel.errorEvent.postValue(WrappedError(e))
        }
    }
}

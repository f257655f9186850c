/*
 * Holds what the sign-in screen's login actions share: auth access, the repository and analytics
 * used by SocialMediaLogin, a lazily created logger, and the error event the fragment observes.
 */
package app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.data.aws.AmplifyIntegration
import app.core.AnalyticsTracker
import app.ui2.JobHolder
import app.state.WrappedError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@HiltViewModel
class SignInViewModel @Inject constructor(
    val amplifyIntegration: AmplifyIntegration,
    val signInRepository: SignInRepository,
    val appAnalytics: AnalyticsTracker,
) : ViewModel() {

    val loginTracker = JobHolder()

    /**
     * Created on first use, such as when a social sign-in reports failure.
     */
    val logger: Lazy<Logger> = lazy { LoggerFactory.getLogger(javaClass) }

    val errorEvent = MutableLiveData<WrappedError>()
}

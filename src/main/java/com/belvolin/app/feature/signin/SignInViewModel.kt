/*
 * Holds what a sign-in screen shares with its view model: the sign-in dependencies, a busy guard,
 * a logger and an observable UI state, with no methods of its own.
 */
package com.belvolin.app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.data.aws.AmplifyIntegration
import app.feature.signin.SignInRepository
import app.ui2.JobHolder as SimpleGuard
import app.core.AnalyticsTracker as AppAnalytics
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.state.WrappedError as UiState

class SignInViewModel(
    val amplifyIntegration: AmplifyIntegration,
    val signInRepository: SignInRepository,
    val appAnalytics: AppAnalytics
) : ViewModel() {

    /**
     * Created on first access and named after the runtime class.
     */
    val logger: Lazy<Logger> = lazy { LoggerFactory.getLogger(javaClass) }
    val busyGuard = SimpleGuard()

    val uiState = MutableLiveData<UiState>()
}

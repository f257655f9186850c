package app.feature.signin

import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.data.aws.AuthState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class SignInRepository @Inject constructor(
    val amplifyIntegration: AmplifyIntegration,
) {
    /**
     * Conflated: trySend never suspends or fails for lack of capacity. Several sign-ins before
     * collection merge into one.
     */
    val loginStatusChannel: Channel<Unit> =
        Channel(Channel.CONFLATED)

    /**
     * The e-mail sign-in and registration successes: only a hub collecting at that moment gets one;
     * with none collecting, tryEmit drops it, so no later hub takes it for its own sign-in.
     */
    val loginStatusUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val loginStatusFlow: Flow<Unit> = merge(loginStatusChannel.receiveAsFlow(), loginStatusUpdates)

    val authObserver = SignInObserver(0, this)

    /**
     * Starts as FlaggedState(false), so observers always get a value at once.
     */
    val loginState = MutableLiveData<AuthState>(AuthState.FlaggedState(false))

    /** The sign-in state under the names the More screens read. */
    val loginStatus: LiveData<AuthState> get() = loginState
    val signInState: LiveData<AuthState> get() = loginState
}

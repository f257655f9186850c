package com.belvolin.app.data.aws

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.PreferencesBackend
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.core.Amplify
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The name the decompiled pieces of this file give to the auth service. */
typealias CloudDelegate = AmplifyAuthService

/**
 * The app's link to the account and push services: starts Pinpoint and Amplify (Cognito sign-in)
 * once, holds the sign-in state, and sends the followed athletes, teams and venues and other
 * custom attributes to the account and the Pinpoint endpoint.
 */
class AmplifyIntegration(
    val application: Application,
    val preferences: PreferencesBackend,
) {
    val logger: Logger by lazy { LoggerFactory.getLogger(javaClass) }

    /** The sign-in state; null until the start-up check has run. */
    val authStateLiveData = MutableLiveData<AuthState>()

    val authState: LiveData<AuthState>
        get() = authStateLiveData

    /** Sign-in, sign-up and attribute calls; they wait for the start-up to finish. */
    val authStateStore = AmplifyAuthService()

    var notificationClient: NotificationClient? = null
    var pinpointManager: PinpointManager? = null

    /**
     * Whether push notifications are allowed (null: not asked yet). When false the Pinpoint
     * endpoint is opted out of every message.
     */
    var autoSignIn: Boolean? = preferences.getPushPermission()
        set(value) {
            field = value
            pinpointManager?.targetingClient?.updateEndpointProfile()
        }

    val initializer = Initializer(application, this, preferences).also { it.start() }

    fun updateAttribute(attribute: CustomAttribute, values: List<String>, callback: (Result<Unit>) -> Unit) =
        authStateStore.updateCustomAttribute(attribute, values, resultCallback("attribute ${attribute.value}", callback))

    fun updateFollowedAthletes(athletes: Set<String>, callback: (Result<Unit>) -> Unit) =
        authStateStore.updateFollowedAthletes(athletes, resultCallback("followed athletes", callback))

    fun updateFollowedCountries(countries: Set<String>, callback: (Result<Unit>) -> Unit) =
        authStateStore.updateFollowedTeams(countries, resultCallback("followed teams", callback))

    fun updateFollowedVenues(venues: Set<String>, callback: (Result<Unit>) -> Unit) =
        authStateStore.updateFollowedVenues(venues, resultCallback("followed venues", callback))

    private fun resultCallback(what: String, callback: (Result<Unit>) -> Unit): (Boolean) -> Unit = { sent ->
        callback(if (sent) Result.success(Unit) else Result.failure(IllegalStateException("$what not sent")))
    }

    enum class AuthOutcome { SUCCESS, REQUIRES_EMAIL_VERIFICATION, FAIL }

    /** State of a value loaded from the account service. */
    sealed class DataState {
        object Loading : DataState()
        data class Ready(val attributes: Map<String, String>) : DataState()
        data class Failed(val error: Throwable) : DataState()
    }

    /**
     * Starts the services once: Pinpoint (push and endpoint attributes), then Amplify with the
     * Cognito and Pinpoint plugins, then checks whether a user is still signed in.
     */
    class Initializer(
        val application: Application,
        val integration: AmplifyIntegration,
        val preferences: PreferencesBackend,
    ) {
        /** Completed once the start-up has ended, however it ended. */
        val scope = CompletableDeferred<Unit>()

        val awsConfig: AWSConfiguration = AWSConfiguration(JSONObject(AWS_CONFIG))
        val amplifyConfig: JSONObject = JSONObject(AMPLIFY_CONFIG)

        fun start() {
            val job = CoroutineScope(Dispatchers.Main + AmplifyExceptionHandler(integration)).launch {
                InitializerStartLambda(this@Initializer, integration)(this)
            }
            integration.authStateStore.plugin = job
            job.invokeOnCompletion { CompletionCallback(integration, this).invoke(it) }
        }

        /** Builds the Pinpoint manager; the endpoint opts out while push is not allowed. */
        suspend fun initializeAws(awsConfig: AWSConfiguration, context: Context): PinpointManager {
            val configuration = PinpointConfiguration(context, AnonymousCredentials, awsConfig)
                .withAppLevelOptOutProvider { integration.autoSignIn == false }
            return PinpointManager(configuration).also { integration.pinpointManager = it }
        }

        /** Loads the signed-in user's data, or records that nobody is signed in. */
        suspend fun fetchAuth(authService: CognitoAuthRepository) {
            val session: AuthSession? = suspendCoroutine { continuation ->
                Amplify.Auth.fetchAuthSession({ continuation.resume(it) }, {
                    integration.logger.warn("Failed to fetch the auth session: ", it)
                    continuation.resume(null)
                })
            }
            if (session?.isSignedIn == true) {
                authService.fetchFollowedPreferences()
            } else {
                integration.authStateLiveData.value = AuthState.FlaggedState(false)
            }
        }
    }

    /** Pinpoint is reached without a signed-in identity. */
    private object AnonymousCredentials : AWSCredentialsProvider {
        override fun getCredentials(): AWSCredentials = AnonymousAWSCredentials()
        override fun refresh() {}
    }

    companion object {
        const val REGION = "eu-west-1"
        const val PINPOINT_APP_ID = "PINPOINT_APP_ID"

        val AWS_CONFIG = """
            {"PinpointAnalytics": {"Default": {"AppId": "$PINPOINT_APP_ID", "Region": "$REGION"}}}
        """.trimIndent()

        val AMPLIFY_CONFIG = """
            {"UserAgent": "aws-amplify-cli/2.0", "Version": "1.0",
             "auth": {"plugins": {"awsCognitoAuthPlugin": {"UserAgent": "aws-amplify-cli/0.1.0", "Version": "0.1.0",
               "CognitoUserPool": {"Default": {"PoolId": "${REGION}_POOL_ID", "AppClientId": "APP_CLIENT_ID", "Region": "$REGION"}}}}},
             "analytics": {"plugins": {"awsPinpointAnalyticsPlugin": {
               "pinpointAnalytics": {"appId": "$PINPOINT_APP_ID", "region": "$REGION"},
               "pinpointTargeting": {"region": "$REGION"}}}}}
        """.trimIndent()
    }
}

/*
 * Runs the start-up sequence of the cloud integration. It initializes Pinpoint from the setup's
 * AWS config, shares the notification client with the integration and registers the Firebase
 * messaging token. It then configures Amplify with logging, Cognito auth and Pinpoint analytics
 * plugins. Finally it builds a CognitoAuthRepository over the integration's auth state and the
 * Pinpoint targeting client, passes it to setup.fetchAuth and installs it as the auth state
 * store's implementation.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.AmplifyException
import com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.google.firebase.messaging.FirebaseMessaging
import logging.ReroutedLoggingPlugin
import kotlinx.coroutines.CoroutineScope

/**
 * State machine for [AmplifyIntegration.Initializer.start].
 */
internal class InitializerStartLambda(
    private val setup: AmplifyIntegration.Initializer,
    private val integration: AmplifyIntegration,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Initialize the AWS Pinpoint push services for push notifications.
        val pinpointManager = setup.initializeAws(
            setup.awsConfig,
            setup.application,
        )
        // Hook up the Pinpoint notification client for push notifications.
        val notificationClient = pinpointManager.notificationClient
        integration.notificationClient = notificationClient

        // Hook up Firebase Cloud Messaging client for push notifications.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) notificationClient!!.registerDeviceToken(task.result)
        }

        // Initialize the support for sign in / sign out.
        val amplifyConfiguration = AmplifyConfiguration.fromJson(setup.amplifyConfig)
        val authStateLiveData = integration.authStateLiveData
        val application = setup.application
        try {
            // Amplify needs its plugins added before configure. A failure here is logged and
            // rethrown, so no repository is created.
            Amplify.Logging.addPlugin(ReroutedLoggingPlugin())
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSPinpointAnalyticsPlugin(application))
            Amplify.configure(amplifyConfiguration, application)
        } catch (e: AmplifyException) {
            integration.logger.error("Amplify failed: ", e)
            throw e
        }
        integration.logger.debug(
            "Endpoint id: {}",
            pinpointManager.targetingClient?.currentEndpoint()?.endpointId,
        )
        val authService = CognitoAuthRepository(
            authStateLiveData,
            setup.preferences,
            pinpointManager.targetingClient,
        )
        // The repository goes to fetchAuth before it becomes the store's implementation.
        setup.fetchAuth(authService)
        integration.authStateStore.implementation = authService
    }
}

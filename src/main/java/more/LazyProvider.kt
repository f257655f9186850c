/*
 * A zero-argument function whose int type picks one of four jobs, each casting target to the class
 * that branch needs. Type 0 launches sign-out on the view model's signOutJob and returns Unit.
 * Type 1 creates a ContentApi from an AthleteRepository's service factory. Type 2 builds a GraphQL
 * client for an AnnouncementRepository, and any other type returns the parent fragment of an
 * AthleteBaseFragment. A target of the wrong class for its type throws ClassCastException only
 * when the function is invoked. MoreViewModel creates one with type 0 for its sign-out row.
 */
package more

import androidx.lifecycle.viewModelScope
import app.core.Environment
import app.contentful.AnnouncementRepository
import app.contentful.AuthInterceptor
import app.contentful.DateTimeAdapter
import app.data.season.ContentApi
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import app.athlete2.AthleteBaseFragment
import graphql.GraphQlClient
import okhttp3.OkHttpClient
import app.athlete.AthleteRepository

class LazyProvider(val type: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val viewModel = target as MoreViewModel
                // SignOutCoroutine catches sign-out failures and posts them to errorState rather
                // than letting them reach the scope.
                viewModel.signOutJob.launch(viewModel.viewModelScope, SignOutCoroutine(viewModel))
                return Unit
            }
            1 -> return (target as AthleteRepository).serviceFactory.create(ContentApi::class.java)
            2 -> {
                val httpClientBuilder = OkHttpClient.Builder()
                httpClientBuilder.addInterceptor(AuthInterceptor())
                val httpClient = httpClientBuilder.build()
                // Only Environment.DEVELOPMENT selects the "development" environment; every other
                // setting uses "master".
                val environment = if ((target as AnnouncementRepository).settings == Environment.DEVELOPMENT) "development" else "master"
                val builder = GraphQlClient.Builder()
                // A setting can point the client at another endpoint (the local replacement in tests).
                builder.serverUrl = System.getProperty("server.url.CONTENT") ?: ("https://graphql.contentful.com/content/v1/spaces/SPACE_ID/environments/" + environment)
                // Register the adapter for the DateTime scalar
                val adaptersBuilder = builder.customScalarAdapters
                // Values of the schema scalar DateTime are converted through
                // DateTimeAdapter.adapter.
                adaptersBuilder.adapters.put("DateTime", DateTimeAdapter.adapter)
                // The OkHttp client carrying AuthInterceptor becomes the HTTP engine, so each
                // request passes through that interceptor.
                builder.httpEngine = DefaultHttpEngine(httpClient)
                // The client is built from a copy of the configured builder
                val clientBuilder = GraphQlClient.Builder()
                val customScalarAdapters = adaptersBuilder.build()
                val clientAdapters = clientBuilder.customScalarAdapters
                // Clearing before refilling makes each collection on clientBuilder equal to its
                // counterpart on builder, not a union of both.
                clientAdapters.adapters.clear()
                clientAdapters.adapters.putAll(customScalarAdapters.adapters)
                val interceptors = clientBuilder.mutableInterceptors
                interceptors.clear()
                interceptors.addAll(builder.interceptors)
                clientBuilder.executionContext = builder.executionContext
                clientBuilder.serverUrl = builder.serverUrl
                clientBuilder.httpEngine = builder.httpEngine
                val httpInterceptors = clientBuilder.mutableHttpInterceptors
                httpInterceptors.clear()
                httpInterceptors.addAll(builder.httpInterceptors)
                val listeners = clientBuilder.mutableListeners
                listeners.clear()
                listeners.addAll(builder.listeners)
                // The client is constructed from the copy, so later changes to builder do not
                // reach it.
                return GraphQlClient(clientBuilder)
            }
            else -> return (target as AthleteBaseFragment).requireParentFragment()
        }
    }
}

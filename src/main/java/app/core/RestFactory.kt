/*
 * Builds and caches one Retrofit client per annotated service interface, and all of them share a
 * 10 MiB HTTP cache. Each lookup first checks whether the simulator installation id has changed
 * and, if so, drops every cached client so they are rebuilt. A new client takes its base URL from
 * the class's ApiServer annotation through ServerUrlResolver. It then adds a
 * ServerErrorInterceptor for that server, lets ClientConfigurer adjust the OkHttp builder, and
 * parses JSON with Gson plus adapters for the three date wrapper types.
 */
package app.core

import app.country.LazyDateTime
import app.country.LocalDateTimeWrapper
import app.country.LocalDateWrapper
import app.country.ServerErrorInterceptor
import app.di.BaseApplication
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder

class RestFactory(context: BaseApplication, clientCreator: Any?, sharedRepository: app.prefs.FollowPreferences) {

    private val context: BaseApplication = context

    val sharedRepository = sharedRepository

    private val httpCache = Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    // get the base url from this
    val urlResolver = ServerUrlResolver()
    /**
     * Holds the installation id only in the SIMULATOR environment and null otherwise. Init sets it
     * the same way resetOnServerChange does, so the first lookup clears nothing.
     */
    private var cacheKey: ClientCacheKey
    private data class ClientCacheKey(val key: String?)

    init {
        val shouldPersistClientKeyChanges = sharedRepository.getBuildEnvironment() == Environment.SIMULATOR
        val installationId = if (shouldPersistClientKeyChanges) sharedRepository.getInstallationId() else null
        cacheKey = ClientCacheKey(installationId)
    }
    /*
     * The Retrofit clients, keyed by service class
     */
    private val clients = mutableMapOf<Class<*>, Any?>()

    /**
     * Returns the cached instance for the class, or builds and stores one. The final cast is
     * unchecked but holds, because the map is only ever filled with create(client) under that same
     * class key.
     */
    fun <T> getClient(client: Class<T>): T {
        resetOnServerChange()
        var c = clients[client]
        if (c == null) {
            val baseUrl = client.getAnnotation(ApiServer::class.java)
                ?.let {
                    val serverGroup = sharedRepository.getBuildEnvironment()
                    urlResolver.getBaseUrl(serverGroup, it.server)
                }

            // This throws Error rather than Exception, so catch (e: Exception) will not catch a
            // service class that has no ApiServer annotation.
            if (baseUrl == null) throw Error("ApiServer is required annotation for client")
            // Create the Retrofit client
            val clientBuilder = OkHttpClient.Builder()

            client.getAnnotation(ApiServer::class.java)
                ?.let {
                    clientBuilder.addInterceptor(ServerErrorInterceptor(it.server))
                }

            // Runs after the error interceptor is added and before the cache is set, so the
            // configurer sees that interceptor already on the builder.
            com.belvolin.app.util.ClientConfigurer.configurer.value.configure(clientBuilder)

            val getCacheClientId = {
                val simulatorInstallationId = if (sharedRepository.getBuildEnvironment() == Environment.SIMULATOR) sharedRepository.getInstallationId() else null
                simulatorInstallationId
            }

            val refreshClientCacheState = {
                resetOnServerChange()
            }
            // Every client built here shares this one Cache object and its directory.
            clientBuilder.cache(httpCache)
            val httpClient = clientBuilder.build()
            c =
                Retrofit.Builder()
                    .apply {
                        baseUrl(baseUrl)
                        client(httpClient)
                        addConverterFactory(
                            GsonConverterFactory.create(
                                GsonBuilder()
                                    .apply {
                                        registerTypeAdapter(
                                            LocalDateWrapper::class.java,
                                            LocalDateWrapper.LocalDateAdapter()
                                        )
                                        registerTypeAdapter(
                                            LocalDateTimeWrapper::class.java,
                                            LocalDateTimeWrapper.LocalDateTimeAdapter()
                                        )
                                        registerTypeAdapter(
                                            LazyDateTime::class.java,
                                            LazyDateTime.DateTimeAdapter()
                                        )
                                    }
                                    .create()
                            )
                        )
                    }
                    .build()
                    .create(client)
            clients[client] = c
        }
        return c as T
    }

    /** The client of a service class, e.g. `create(IbuApi::class.java)`. */
    fun <T> create(client: Class<T>): T = getClient(client)

    /** The client of the service type T, e.g. `get<IbuApi>()`. */
    inline fun <reified T> get(): T = getClient(T::class.java)

    fun resetOnServerChange() {
        val shouldPersistClientKeyChanges = sharedRepository.getBuildEnvironment() == Environment.SIMULATOR
        val installationId = if (shouldPersistClientKeyChanges) sharedRepository.getInstallationId() else null
        val newCacheKey = ClientCacheKey(installationId)
        // For example, switching from SIMULATOR with id "a" to PRODUCTION makes the current id
        // null, so all clients are cleared. A switch between two non-simulator environments keeps
        // them, since both keys are null.
        if (cacheKey.key != installationId) {
            clients.clear()
            cacheKey = newCacheKey
        }

    }
}

package app.core

import app.country.LazyDateTime
import app.country.LocalDateTimeWrapper
import app.country.LocalDateWrapper
import app.country.ServerErrorInterceptor
import app.di.BaseApplication
import java.io.File

class RestFactory(context: BaseApplication, clientCreator: K0.h_2, sharedRepository: app.prefs.FollowPreferences) {

    private val context: BaseApplication = context

    private val sharedRepository = sharedRepository

    /**
     * A single cache directory, "http" under cacheDir, is shared by every client built here.
     */
    private val httpCache = Ea.d_2(File(context.cacheDir, "http"))

    // get the base url from this
    private val urlResolver = ServerUrlResolver()
    private var cacheKey: ClientCacheKey
    private data class ClientCacheKey(val key: String?)

    /**
     * The key holds the installation id only in SIMULATOR and is null otherwise. A different key
     * later clears the cached clients.
     */
    init {
        val shouldPersistClientKeyChanges = sharedRepository.getBuildEnvironment() == Environment.SIMULATOR
        val installationId = if (shouldPersistClientKeyChanges) sharedRepository.installationId else null
        cacheKey = ClientCacheKey(installationId)
    }
    /*
     * The Retrofit clients, keyed by service class
     */
    private val clients = mutableMapOf<Class<*>, Any?>()

    /**
     * Clients are built once per service class and reused. resetOnServerChange runs first, so a
     * changed key drops stale clients before the lookup.
     */
    fun <T> getClient(client: Class<T>): T {
        resetOnServerChange()
        var c = clients[client]
        if (c == null) {
            val baseUrl = client.getAnnotation(BaseUrl::class.java)
                ?.let {
                    val serverGroup = sharedRepository.getBuildEnvironment()
                    urlResolver.getBaseUrl(serverGroup, it.server)
                }

            // This throws Error rather than Exception, so catch (e: Exception) will not catch a
            // service class that has no BaseUrl annotation.
            if (baseUrl == null) throw Error("BaseUrl is required annotation for client")
            // Create the Retrofit client
            val clientBuilder = Ea.z_2.a_2()

            // The annotation is known to be present here, because the check above threw otherwise.
            client.getAnnotation(BaseUrl::class.java)
                ?.let {
                    clientBuilder.a(ServerErrorInterceptor(it.server))
                }

            com.belvolin.app.util.ClientConfigurer.configurer.value.configure(clientBuilder)

            val getCacheClientId = {
                val simulatorInstallationId = if (sharedRepository.getBuildEnvironment() == Environment.SIMULATOR) sharedRepository.installationId else null
                simulatorInstallationId
            }

            val refreshClientCacheState = {
                resetOnServerChange()
            }
            // The cache must be set on the builder before the HTTP client is created from it.
            clientBuilder.k = httpCache
            val httpClient = Ea.z_2(clientBuilder)
            c =
                ab.D_2.b_2()
                    .apply {
                        a(baseUrl)
                        this.a = httpClient
                        this.c.add(
                            bb.a_2(
                                G7.k_2()
                                    .apply {
                                        // These adapters register the date wrapper types so they
                                        // parse from responses.
                                        b(
                                            LocalDateWrapper::class.java,
                                            LocalDateWrapper.LocalDateAdapter()
                                        )
                                        b(
                                            LocalDateTimeWrapper::class.java,
                                            LocalDateTimeWrapper.LocalDateTimeAdapter()
                                        )
                                        b(
                                            LazyDateTime::class.java,
                                            LazyDateTime.DateTimeAdapter()
                                        )
                                    }
                                    .a()
                            )
                        )
                    }
                    .b()
                    .b(client)
            clients[client] = c
        }
        // The unchecked cast holds because each map entry is built from its own class key.
        return c as T
    }

    fun resetOnServerChange() {
        val shouldPersistClientKeyChanges = sharedRepository.getBuildEnvironment() == Environment.SIMULATOR
        val installationId = if (shouldPersistClientKeyChanges) sharedRepository.installationId else null
        val newCacheKey = ClientCacheKey(installationId)
        // Only the key string is compared. For example, an id going from "a" to "b" in SIMULATOR
        // clears all clients. Leaving SIMULATOR turns the key into null and clears the clients
        // once.
        if (cacheKey.key != installationId) {
            clients.clear()
            cacheKey = newCacheKey
        }

    }
}

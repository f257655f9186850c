package app.network

import Ea.z_2
import ab.D_2
import com.pubnub.api.models.consumer.e_2
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Provides the retrofit services of the client. Each service is created on top of a
 * [z_2] client whose timeout fits its requests: 10 seconds for regular requests and
 * 310 seconds for long running ones.
 */
public class RepositoryProvider public constructor(public val config: d9.b_2) {

    /**
     * Client with a 10 second timeout, needed for regular web services.
     */
    public val shortTimeoutClient: z_2

    /**
     * Client with a 310 second timeout.
     */
    public val longTimeoutClient: z_2

    /**
     * Client with a 310 second timeout that does not add the request interceptor.
     */
    public val streamingClient: z_2


    /**
     * Service created on a client with its own dispatcher.
     */
    public val realtimeService: G9.h_2

    public val athleteService: G9.f_2
    public val seasonService: G9.j_2
    public val competitionService: G9.a_2
    public val eventService: G9.b_2
    public val nationService: G9.n_2
    public val classificationService: G9.i_2

    public val worldDataService: G9.m_2
    public val cupService: G9.l_2
    public val scheduleService: G9.o_2
    public val raceService: G9.c_2
    public val resultService: G9.g_2
    public val liveService: G9.e_2
    public val athleteListService: G9.k_2
    public val rankingService: G9.d_2

    init {
        val requestInterceptor = m9.a_2()
        requestInterceptor.a = config

        // Creates the client instances needed to provide the appropriate services.
        shortTimeoutClient = run {
            val builder = newClientBuilder(10)
            builder.a(requestInterceptor)
            builder.f = false
            z_2(builder)
        }
        // Gets a dispatcher instance of its own, not shared with the other clients; its field is
        // set under the dispatcher's lock before d() runs.
        val realtimeClient = run {
            val dispatcher = Ea.o_2()
            synchronized(dispatcher) {
                dispatcher.a = 1
            }
            dispatcher.d()
            val builder = newClientBuilder(10)
            builder.a(requestInterceptor)
            builder.f = false
            builder.a = dispatcher
            z_2(builder)
        }
        longTimeoutClient = run {
            val builder = newClientBuilder(310)
            builder.a(requestInterceptor)
            builder.f = false
            z_2(builder)
        }
        // The only client built without requestInterceptor, so its requests go out without what
        // that interceptor adds.
        streamingClient = run {
            val builder = newClientBuilder(310)
            builder.f = false
            z_2(builder)
        }

        // Evicts the connections of the regular client once the subscription reconnects.
        val reconnectListener = object : g9.b_2.a_2() {
            override fun b(client: d9.b_2, status: e_2) {
                if (status.d() == l9.f_2.PNReconnectedCategory) {
                    // The eviction runs on a new single-thread executor, not on the thread that
                    // delivers the status callback.
                    Executors.newSingleThreadExecutor().apply { execute { shortTimeoutClient.y.a() }; shutdown() }
                }
            }
        }
        // Registers under the list's own lock so it does not race other changes to the listeners.
        val listenerManager = config.g
        synchronized(listenerManager.y) {
            (listenerManager.y as ArrayList<Any>).add(reconnectListener)
        }

        // Creates retrofit instances using REST service clients.
        val realtime = createRetrofit(realtimeClient)
        // Only service on realtimeClient and its separate dispatcher.
        realtimeService = realtime.b(G9.h_2::class.java)

        val shortTimeout = createRetrofit(shortTimeoutClient)
        athleteService = shortTimeout.b(G9.f_2::class.java)
        seasonService = shortTimeout.b(G9.j_2::class.java)
        competitionService = shortTimeout.b(G9.a_2::class.java)
        eventService = shortTimeout.b(G9.b_2::class.java)
        classificationService = shortTimeout.b(G9.i_2::class.java)

        // worldDataService and nationService use the 310 second client; every other service here
        // uses the 10 second client except athleteListService.
        val world = createRetrofit(longTimeoutClient)
        worldDataService = world.b(G9.m_2::class.java)
        nationService = world.b(G9.n_2::class.java)

        cupService = shortTimeout.b(G9.l_2::class.java)
        scheduleService = shortTimeout.b(G9.o_2::class.java)
        raceService = shortTimeout.b(G9.c_2::class.java)
        resultService = shortTimeout.b(G9.g_2::class.java)
        liveService = shortTimeout.b(G9.e_2::class.java)

        val race = createRetrofit(streamingClient)
        // athleteListService runs on streamingClient, so its requests skip requestInterceptor.
        athleteListService = race.b(G9.k_2::class.java)
        rankingService = shortTimeout.b(G9.d_2::class.java)
    }

    /**
     * Returns a client builder with the given timeout in seconds and a 5 second timeout.
     */
    public fun newClientBuilder(timeoutSeconds: Int): z_2.a_2 {
        val builder = z_2.a_2()
        val unit = TimeUnit.SECONDS
        // Example: newClientBuilder(310) sets x to 310 s and w to 5 s; w is 5 s for every client.
        builder.x = Fa.d_2.b(timeoutSeconds, unit)
        builder.w = Fa.d_2.b(5, unit)

        // Adds a log interceptor.
        if (config.a.f == l9.b_2.BODY) {
            val interceptor = Sa.a_2()
            interceptor.c = Sa.a_2.a_3.BODY
            builder.a(interceptor)
        }

        return builder
    }

    public fun createRetrofit(client: z_2): D_2 {
        val baseUrl = config.b()
        val retrofitBuilder = D_2.b_2()
        retrofitBuilder.a(baseUrl)
        val converterFactory: bb.a_2 = config.b.b
        // Fails before the factory is added to the converter list.
        Objects.requireNonNull(converterFactory, "factory == null")
        retrofitBuilder.c.add(converterFactory)
        retrofitBuilder.a = client
        return retrofitBuilder.b()
    }

    public companion object {
        /**
         * Cancels all calls of the client, evicts its connections and shuts down its executor.
         */
        @JvmStatic
        public fun shutdownClient(client: z_2) {
            val dispatcher = client.e
            // Calls are cancelled while holding the dispatcher's lock so its three queues cannot
            // change while they are read. Connections are evicted and the executor is shut down
            // only afterwards.
            synchronized(dispatcher) {
                for (call in dispatcher.c) call.`this$0`.cancel()
                for (call in dispatcher.d) call.`this$0`.cancel()
                for (call in dispatcher.e) call.cancel()
            }

            client.y.a()
            (client.e.a() as ThreadPoolExecutor).shutdown()
        }
    }
}

package graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.network.http.HttpEngine
import com.apollographql.apollo3.network.http.HttpInterceptor

/**
 * The GraphQL client builder as more/LazyProvider (type 2) reads it: the settings are held in
 * plain fields and lists, and [invoke] hands them on to Apollo's [ApolloClient.Builder].
 */
object GraphQlClient {

    /** The scalar adapters by GraphQL scalar name. */
    class ScalarAdapters {
        val adapters: MutableMap<String, Adapter<*>> = LinkedHashMap()

        fun build(): ScalarAdapters = ScalarAdapters().also { it.adapters.putAll(adapters) }
    }

    class Builder {
        var serverUrl: String? = null
        var httpEngine: HttpEngine? = null
        var executionContext: ExecutionContext = ExecutionContext.Empty
        val customScalarAdapters = ScalarAdapters()
        val mutableInterceptors: MutableList<ApolloInterceptor> = ArrayList()
        val interceptors: List<ApolloInterceptor> get() = mutableInterceptors
        val mutableHttpInterceptors: MutableList<HttpInterceptor> = ArrayList()
        val httpInterceptors: List<HttpInterceptor> get() = mutableHttpInterceptors

        /** Client listeners; Apollo 3 has no such hook, so none may be added. */
        val mutableListeners: MutableList<Nothing> = ArrayList()
        val listeners: List<Nothing> get() = mutableListeners
    }

    operator fun invoke(builder: Builder): ApolloClient {
        val apollo = ApolloClient.Builder()
        builder.serverUrl?.let { apollo.serverUrl(it) }
        builder.httpEngine?.let { apollo.httpEngine(it) }
        apollo.executionContext(builder.executionContext)
        apollo.addInterceptors(builder.interceptors)
        builder.httpInterceptors.forEach { apollo.addHttpInterceptor(it) }
        // Apollo looks scalar adapters up by the scalar's name only.
        builder.customScalarAdapters.adapters.forEach { (name, adapter) ->
            apollo.addCustomScalarAdapter(CustomScalarType(name, "kotlin.Any"), adapter)
        }
        return apollo.build()
    }
}

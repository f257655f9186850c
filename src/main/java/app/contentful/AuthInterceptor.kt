package app.contentful

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every content (GraphQL) request with the delivery token as a bearer token, unless the
 * request already carries an Authorization header.
 */
class AuthInterceptor(private val accessToken: String = ACCESS_TOKEN) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $accessToken").build())
    }

    companion object {
        /** The content space's delivery token (placeholder, like the space id). */
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
    }
}

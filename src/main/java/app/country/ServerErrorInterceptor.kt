/*
 * An OkHttp interceptor that lets the request proceed and converts failures. Timeouts, refused
 * connections and unknown hosts become a ServerConnectionException for this server. Any other
 * IOException passes on unchanged.
 */
package app.country

import app.core.ServerType
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ServerErrorInterceptor(val server: ServerType) : Interceptor {
    override fun intercept(chain: Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            throw ServerConnectionException(server, e)
        } catch (e: ConnectException) {
            throw ServerConnectionException(server, e)
        } catch (e: UnknownHostException) {
            throw ServerConnectionException(server, e)
        } catch (e: Throwable) {
            // Every other throwable is wrapped, so only IOExceptions leave this method.
            throw if (e is IOException) e else IOException(e)
        }
    }
}

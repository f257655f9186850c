package app.country

import app.core.ServerType
import okhttp3.Response as F_2
import okhttp3.Interceptor as w_2
import okhttp3.Interceptor.Chain as g_2

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class ServerErrorInterceptor(val server: ServerType) : w_2 {
    override fun intercept(chain: g_2): F_2 {
        try {
            return chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            throw ServerConnectionException(server, e)
        } catch (e: ConnectException) {
            throw ServerConnectionException(server, e)
        } catch (e: UnknownHostException) {
            throw ServerConnectionException(server, e)
        } catch (e: Throwable) {
            // Any other failure reaches callers as an IOException, wrapping non-IO throwables.
            throw if (e is IOException) e else IOException(e)
        }
    }
}

/*
 * Checks how ServerErrorInterceptor reshapes failures of a real OkHttp call. A refused connection
 * surfaces as ServerConnectionException, and a non-I/O exception thrown further down the chain
 * reaches the caller as an IOException.
 */
package app.country

import app.core.ServerType
import java.io.IOException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ServerErrorInterceptorTest {
    @Test
    fun anUnreachableServerBecomesAServerConnectionException() {
        // Binding port 0 picks a free port, and use closes the socket at once, so nothing should
        // be listening when the request is sent.
        val port = ServerSocket(0).use { it.localPort }
        val client = OkHttpClient.Builder().addInterceptor(ServerErrorInterceptor(ServerType.SIWI)).build()
        assertThrows(ServerConnectionException::class.java) {
            client.newCall(Request.Builder().url("http://127.0.0.1:$port/").build()).execute()
        }
    }

    @Test
    fun aNonIoFailureReachesCallersAsAnIoException() {
        // The second interceptor is added after ServerErrorInterceptor, so it runs inside it in
        // the chain, and its exception passes through that interceptor before the call fails.
        val client = OkHttpClient.Builder().addInterceptor(ServerErrorInterceptor(ServerType.SIWI))
            .addInterceptor { throw IllegalStateException("broken") }.build()
        val e = assertThrows(IOException::class.java) {
            client.newCall(Request.Builder().url("http://127.0.0.1:1/").build()).execute()
        }
        // The original exception is kept as the cause of the IOException.
        assertEquals(IllegalStateException::class.java, e.cause!!.javaClass)
    }
}

package com.belvolin.app.util

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.slf4j.LoggerFactory

/**
 * The settings every REST client built by RestFactory shares: connect/read/write timeouts and a
 * one-line log entry per call (method, URL, status, duration) through slf4j.
 */
class ClientConfigurer {

    private val logger = LoggerFactory.getLogger("http")

    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
            .writeTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor { message -> logger.debug(message) }
                    .setLevel(HttpLoggingInterceptor.Level.BASIC)
            )
    }

    companion object {
        private const val CONNECT_TIMEOUT_S = 15L
        private const val READ_TIMEOUT_S = 30L

        /** One configurer for the whole process, made on first use. */
        val configurer: Lazy<ClientConfigurer> = lazy { ClientConfigurer() }
    }
}

package com.belvolin.app

import stubs.server.StubServers
import stubs.server.graphql.ContentServer
import stubs.server.pubnub.RelayServer

/**
 * Starts the local server replacements once per test JVM on free ports and points the app's
 * clients at them through the settings the app reads (system properties server.url.*).
 */
object LocalServers {
    val rest: StubServers by lazy { StubServers.start(0) }
    val content: ContentServer by lazy { ContentServer.start(0) }
    val relay: RelayServer by lazy { RelayServer.start(0) }

    fun start() {
        for (type in listOf("SIWI", "PROJECT_API", "NEWSLETTER")) System.setProperty("server.url.$type", rest.baseUrl(type))
        System.setProperty("server.url.CONTENT", content.url())
        System.setProperty("server.url.PUBNUB", relay.origin())
    }
}

package cloud.brimeza

import client.CloudClient
import config.ConfigBundle

class ClientFactory(
    val config: ConfigBundle,
) {

    private val clients = LinkedHashMap<String, CloudClient>()

    /**
     * The lambda runs on a fresh builder; only its type, route and path reach the client.
     */
    fun build(builder: CloudClient.Builder.() -> Unit): CloudClient {
        val clientBuilder =
            CloudClient.Builder(config.cloudConfig, config.urlConfig, "image").also { it.builder() }
        return CloudClient(
            config.cloudConfig, config.urlConfig, clientBuilder.type, clientBuilder.route, clientBuilder.path
        )
    }

}

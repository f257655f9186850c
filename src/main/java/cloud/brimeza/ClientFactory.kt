/*
 * Creates CloudClient instances from one ClientConfig. A Builder starts with the config's cloud
 * and URL settings and type "image", then the caller's lambda adjusts it. Its type, route and path
 * are passed to the new client.
 */
package cloud.brimeza


class ClientFactory(
    val config: ClientConfig,
) {

    private val clients = LinkedHashMap<String, CloudClient>()

    fun build(builder: CloudClient.Builder.() -> Unit): CloudClient {
        val clientBuilder =
            CloudClient.Builder(config.cloudConfig, config.urlConfig, "image").also { it.builder() }
        return CloudClient(
            config.cloudConfig, config.urlConfig, clientBuilder.type, clientBuilder.route, clientBuilder.path
        )
    }

    /** An image on this cloud, described by the lambda (public id, transformations). */
    fun image(builder: CloudClient.Builder.() -> Unit): CloudClient = build(builder)

}

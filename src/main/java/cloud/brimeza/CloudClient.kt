package cloud.brimeza

import app.route.ActionPath

/**
 * One asset on a cloud: its type ("image"), the transformations to apply (route) and its public id
 * (path). [generate] gives `<scheme>://<host>/<cloudName>/<type>/upload/<transformations>/<publicId>`,
 * or null without a public id.
 */
class CloudClient(
    val cloudConfig: CloudConfig,
    val urlConfig: UrlConfig,
    val type: String,
    val route: ActionPath?,
    val path: String?
) {
    fun generate(): String? {
        val publicId = path?.trimStart('/')?.takeIf { it.isNotEmpty() } ?: return null
        val scheme = if (urlConfig.secure) "https" else "http"
        val transformations = route?.toString()?.takeIf { it.isNotEmpty() }
        return listOfNotNull(
            "$scheme://${urlConfig.host}",
            cloudConfig.cloudName,
            type,
            "upload",
            transformations,
            publicId
        ).joinToString("/")
    }

    class Builder(val cloudConfig: CloudConfig, val urlConfig: UrlConfig, var type: String) {
        var route: ActionPath? = null
        var path: String? = null

        fun publicId(publicId: String) {
            path = publicId
        }

        fun transformation(builder: ActionPath.Builder.() -> Unit) {
            route = ActionPath.Builder().also { it.builder() }.build()
        }
    }
}

/** The URL of the asset, or null when it has no public id. */
fun CloudClient.toUrl(): String? = generate()

package cloud.brimeza

/**
 * What a [ClientFactory] builds its URLs from: the cloud and how its URLs are addressed.
 */
class ClientConfig(
    val cloudConfig: CloudConfig,
    val urlConfig: UrlConfig = UrlConfig()
)

/** The cloud whose assets are delivered; its name is part of every URL path. */
class CloudConfig(val cloudName: String)

/**
 * How URLs are addressed: a private CDN with a secure distribution host is served from that host,
 * otherwise from the shared delivery host. [secure] picks https over http.
 */
class UrlConfig(
    val privateCdn: Boolean = false,
    val secure: Boolean = true,
    val secureDistribution: String? = null
) {
    val host: String
        get() = secureDistribution?.takeIf { privateCdn } ?: SHARED_HOST

    companion object {
        const val SHARED_HOST = "res.cloudinary.com"
    }
}

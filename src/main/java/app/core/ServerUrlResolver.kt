package app.core

/**
 * serverGroup describes which build environment the app is running in; it does not change the URL
 * server describes which service the call is towards. ex: SIWI vs Project api
 */
class ServerUrlResolver {
    fun getBaseUrl(serverGroup: Environment, server: ServerType): String {
        // The when is exhaustive over ServerType, so adding a server type will not compile until
        // it gets a URL here. Each URL ends in a slash.
        // A setting can point a server at another address (the local replacements in tests).
        System.getProperty("server.url." + server.name)?.let { return it }
        return when (server) {
            ServerType.PROJECT_API -> "https://api.sportapp.example/"
            ServerType.SIWI -> "https://results.sportapp.example/modules/sportapi/api/"
            ServerType.NEWSLETTER -> {
                "https://newsletter.sportapp.example/"
            }
        }
    }
}

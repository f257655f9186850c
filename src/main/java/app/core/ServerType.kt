package app.core

/**
 * Every value needs a base URL in ServerUrlResolver.getBaseUrl.
 */
enum class ServerType {
    /**
     * PROJECT_API = Project api
     */
    PROJECT_API,

    SIWI,
    NEWSLETTER,
}

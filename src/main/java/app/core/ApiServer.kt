package app.core

/**
 * Names the server whose base URL a Retrofit service interface is resolved against.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ApiServer(val server: ServerType)

package app.config

/**
 * Hosts of the app's clients. The system property "app.host" (e.g. "http://127.0.0.1:8080"), when
 * set, takes the place of the scheme and host of every URL passed through [url]; the path stays.
 */
object NetworkModule {
    const val HOST_PROPERTY = "app.host"

    val BASE_URL: String
        get() = url(ApiEndpoints.baseUrl)

    @JvmStatic
    fun url(url: String): String {
        val host = System.getProperty(HOST_PROPERTY) ?: return url
        return host.trimEnd('/') + url.replaceFirst(Regex("^[a-z]+://[^/]*"), "").ifEmpty { "/" }
    }
}

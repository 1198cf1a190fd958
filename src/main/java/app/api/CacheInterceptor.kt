package app.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor that lets the OkHttp cache keep every answer for a minute.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
}

/*
 * Builds the Retrofit services used in tests. The music API has its own client with 60-second
 * connect and read timeouts, a 120-second write timeout and a Moshi converter, while the feedback
 * and suggestion services share one client whose logging interceptor logs nothing. Only the
 * suggestion service parses XML; the feedback service has no converter, so it can use only the
 * types Retrofit handles by default.
 */
package app.api

import app.config.NetworkModule
import com.squareup.moshi.Moshi
import moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.TimeUnit

/** The clients as AppComponent2's providers 15-25 build them, with the hosts passed through NetworkModule.url. */
object StubClients {
    /**
     * Built once when the object is first used and reused by both services that share it.
     */
    private val shared = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }).build()

    fun musicApi(): MusicApi = Retrofit.Builder().baseUrl(NetworkModule.BASE_URL)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(120L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS).build())
        .build().create(MusicApi::class.java)

    fun feedbackService(): FeedbackService = Retrofit.Builder()
        .baseUrl(NetworkModule.url("https://docs.google.com/forms/d/e/")).client(shared).build()
        .create(FeedbackService::class.java)

    fun suggestQueryApi(): SuggestQueryApi = Retrofit.Builder()
        .baseUrl(NetworkModule.url("https://suggestqueries.google.com/"))
        .addConverterFactory(SimpleXmlConverterFactory.create(Persister())).client(shared).build()
        .create(SuggestQueryApi::class.java)
}

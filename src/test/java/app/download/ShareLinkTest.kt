package app.download

import android.net.Uri
import app.ui.library.ShortLinkLambda
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    @Test
    fun songLinkCarriesUrlPackageAndFallbackAndShorteningFailsOffline() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("cc.elrotia.audiodownloader.firebaseinitprovider")?.close()
        val fallback = "https://www.audio-share.example/link/"
        val link = Uri.parse(buildShareLink("https://media.example/song.mp3", fallback))

        assertEquals("links.audio-app.example", link.host)
        assertEquals("https://audio-app.example/openapp?url=https://media.example/song.mp3", link.getQueryParameter("link"))
        assertEquals("cc.elrotia.audiodownloader", link.getQueryParameter("apn"))
        assertEquals(fallback, link.getQueryParameter("afl"))

        // As the playlist screen shortens it; Play services are absent here, as with no network.
        val task = FirebaseDynamicLinks.getInstance().shortLinkAsync(ShortLinkLambda(link.toString()))
        val end = System.currentTimeMillis() + 10_000
        while (!task.isComplete && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(task.isSuccessful)
    }
}

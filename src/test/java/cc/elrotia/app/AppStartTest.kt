/*
 * Checks what the application sets up when Robolectric starts it from the manifest: the dependency
 * component, the WorkManager setup, the download notification channel, the Remote Config defaults
 * and the Umeng start. A second test asks isSupportedUrl about links on the site list, off it, and
 * playlist pages.
 */
package cc.elrotia.app

import android.app.NotificationManager
import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.WorkManager
import app.base.AppComponent2
import app.download.isSupportedUrl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsFromTheManifestWithItsComponentWorkersChannelAndConfig() {
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(app.component() is AppComponent2)
        // WorkManager is built on demand from the App's configuration.
        assertTrue(app.workerFactory is HiltWorkerFactory)
        // It must be the very same factory instance, so that WorkManager, built from this
        // configuration, creates its workers through it.
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        assertNotNull(WorkManager.getInstance(app))
        // The channel exists only if App created it. If it is missing, reading its importance
        // below fails on null.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("id_download")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(app.getString(cc.elrotia.audiodownloader.R.string.download), channel.name)
        val config = FirebaseRemoteConfig.getInstance()
        val end = System.currentTimeMillis() + 10_000
        // Defaults are applied asynchronously, so the test polls for up to ten seconds until
        // library_url is no longer empty.
        while (config.getString("library_url").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals("https://cdn.app-updates.example/library/youtubedl-android.zip", config.getString("library_url"))
        assertTrue(config.getBoolean("elrotia_alarm_push"))
        // Umeng starts only with its companion library (asms); without it, it shows an error toast.
        shadowOf(Looper.getMainLooper()).idle()
        // Setup is completed by idling the main looper first. With no toast shown, the error path
        // was not taken.
        assertTrue(UMConfigure.getInitStatus())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun downloadScreensTakeLinksOfTheSitesThatTheStartNamesButNoPlaylists() {
        // isSupportedUrl, which every download screen asks, on the list that App.onCreate fills
        RuntimeEnvironment.getApplication()
        assertTrue(isSupportedUrl("https://www.youtube.com/watch?v=aqz-KE-bpKQ"))
        assertTrue(isSupportedUrl("https://soundcloud.com/artist/track"))
        // Known sites still reject playlist and set pages, and an unknown host fails even with a
        // watch path.
        assertFalse(isSupportedUrl("https://www.youtube.com/playlist?list=PL1"))
        assertFalse(isSupportedUrl("https://soundcloud.com/artist/sets/album"))
        assertFalse(isSupportedUrl("https://example.org/watch?v=1"))
    }
}

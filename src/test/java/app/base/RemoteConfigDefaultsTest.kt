package app.base

import cc.elrotia.audiodownloader.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {
    @Test
    fun offlineConfigServesTheDefaultsTheCodeReads() {
        // The process starts Firebase through its init provider, as Android does.
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("cc.elrotia.audiodownloader.firebaseinitprovider")?.close()
        // As App sets it up; no fetch, since this machine has no network.
        val config = FirebaseRemoteConfig.getInstance()
        val task = config.setDefaultsAsync(R.xml.remote_config_defaults)
        val end = System.currentTimeMillis() + 10_000
        while (!task.isComplete && System.currentTimeMillis() < end) Thread.sleep(10)

        assertEquals("https://cdn.app-updates.example/library/youtubedl-android.zip", config.getString("library_url"))
        assertEquals("", config.getString("website_url"))
        assertTrue(config.getBoolean("elrotia_alarm_push"))
        assertEquals("", config.getValue("latest_release").asString())
        // App's fetch listener reads library_url from the same instance.
        RemoteConfigActivator(config, 0).onComplete(task)
    }
}

/*
 * Opens the About screen from the Me tab and checks that it shows the version label followed by
 * the build's version name.
 */
package cc.elrotia.app.ui.me

import android.widget.TextView
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutJobTest {
    @Test
    fun aboutShowsTheVersion() {
        val activity = openMeTab()
        val about = activity.tap(R.id.text_about).requireView()
        // The expected text is the localized version label, a space, then the version name with
        // its V prefix.
        assertEquals(activity.getString(R.string.version) + " V1.1.1_google", about.findViewById<TextView>(R.id.text_version).text)
    }
}

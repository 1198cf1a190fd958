/*
 * Swaps a Play fake update manager into the Me screen to check the update row's two outcomes. When
 * an update is available, the tap starts the immediate update flow. When the fake reports no
 * update and the device has no active network, the tap shows the no-network toast instead.
 */
package cc.elrotia.app.ui.me

import android.content.Context
import android.net.ConnectivityManager
import cc.elrotia.audiodownloader.R
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The built (online) flavour checks for updates through Google Play; Play's own fake stands for the Play Store. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckJobTest {
    @Test
    fun updateRowStartsPlaysImmediateUpdateOrTellsThatTheNetworkIsMissing() {
        val activity = openMeTab()
        val me = activity.screen() as MeFragment
        // setUpdateAvailable takes the version code the fake reports as available.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(112) }
        // The Me fragment's field is replaced after the fragment is shown, so the tap uses the
        // fake.
        me.appUpdateManager = play
        activity.tap(R.id.text_update)
        assertTrue(play.isImmediateFlowVisible)

        me.appUpdateManager = FakeAppUpdateManager(activity)
        // A null active network makes the device look offline to the connectivity service.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.tap(R.id.text_update)
        assertEquals(activity.getString(R.string.toast_alert_no_network), ShadowToast.getTextOfLatestToast())
    }
}

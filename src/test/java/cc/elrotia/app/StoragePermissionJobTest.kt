/*
 * Checks what MainActivity does when storage permission is refused. The test answers the
 * activity's last permission request with "deny" for every permission. It then expects the denied
 * flag and a dialog titled with permission_title. Dismissing that dialog should start the system's
 * app details settings.
 */
package cc.elrotia.app

import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoragePermissionJobTest {
    @Test
    fun deniedStorageShowsTheDialogWhoseDismissOpensTheAppSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The user answers the system's request with "deny".
        val request = shadowOf(activity).lastRequestedPermission
        // The activity's own request code and permission list are passed back, so its result
        // handler takes the denial path.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.storagePermissionDenied)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.permission_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started activity in order, since the settings intent need not be the only
        // or the last one; the list is the failure message.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), Settings.ACTION_APPLICATION_DETAILS_SETTINGS in started)
    }
}

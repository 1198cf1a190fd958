/*
 * Handles an update request from the force-update dialog. With no network it shows a toast and
 * stops. Otherwise it deletes any earlier file with the same name from the public Downloads
 * folder, then starts the download through the activity.
 */
package app.base

import android.os.Environment
import app.download.isNetworkAvailable
import app.download2.ForceUpdateDialog
import app.util.showToast
import cc.elrotia.app.MainActivity
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.audiodownloader.R
import java.io.File

internal class OfflineUpdateCallback(
    private val updater: ForceUpdateDialog,
    private val info: OfflineUpdateInfo,
    private val activity: MainActivity,
) : ForceUpdateDialog.ForceUpdateListener {
    override fun onUpdateRequested() {
        if (!updater.requireContext().isNetworkAvailable()) {
            updater.showToast(R.string.toast_alert_no_network)
            return
        }
        // The file name is the text after the last slash, so a/b/app.apk gives app.apk.
        val outputFileName = info.url.split("/").last().trim()
        val outPutFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), outputFileName
        )
        if (outPutFile.exists()) outPutFile.delete()
        activity.downloadAppUpdate(info, true)
    }
}

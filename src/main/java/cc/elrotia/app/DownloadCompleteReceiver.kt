/*
 * Handles a broadcast that carries a DownloadManager download id and acts only when that id equals
 * the one saved in preferences under DOWNLOAD_UPDATE_REFERENCE_ID. On a match it clears the saved
 * id, asks DownloadManager for the content URI of the downloaded file, grants URI permissions, and
 * opens that file as an Android package archive. The intent is started only if some activity can
 * handle it.
 */
package cc.elrotia.app

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

internal class DownloadCompleteReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives null here, and an intent without the extra gives -1.
        val longExtra = intent?.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID, -1
        )
        val downloadUpdateReferenceId = activity.mainViewModel.repoSharedPref.preferences
            .getLong("DOWNLOAD_UPDATE_REFERENCE_ID", -1L)
        // Downloads other than the saved one fall through untouched.
        if (longExtra != null && downloadUpdateReferenceId == longExtra) {
            // Clear the stored reference before installing the update
            activity.mainViewModel.repoSharedPref.setDownloadUpdateReferenceId(-1L)

            val downloadManager = activity.getSystemService(
                Context.DOWNLOAD_SERVICE
            ) as DownloadManager
            val install = Intent(Intent.ACTION_VIEW)
            val uriFile = "${activity.packageName}.provider"
            // DownloadManager returns null here when the download did not finish successfully.
            val downloadUri = downloadManager.getUriForDownloadedFile(longExtra)

            activity.grantUriPermission(
                uriFile, downloadUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            install.setDataAndType(downloadUri, "application/vnd.android.package-archive")
            install.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            // Without this check, startActivity would throw ActivityNotFoundException when no
            // installer handles the intent.
            val activities = activity.packageManager.queryIntentActivities(
                install, PackageManager.MATCH_DEFAULT_ONLY
            )
            if (activities.isNotEmpty()) activity.startActivity(install)
        }
    }
}

/*
 * Starts a system DownloadManager download of an offline update for a MeFragment and shows its
 * progress dialog. The enqueued id is stored on the fragment and in shared preferences before it
 * is used to query the download state and open the dialog.
 */
package app.ui.nav

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.download.addFragment
import app.download2.DownloadProgressDialog
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.me.MeFragment

class UpdateDownloadAction(private val fragment: MeFragment, private val updateInfo: OfflineUpdateInfo) :
    () -> Unit
{
    override fun invoke() {
        // A detached fragment has no context, so the action does nothing.
        if (fragment.context == null) {
            return
        }

        val request = DownloadManager.Request(Uri.parse(updateInfo.url))
        request.setAllowedOverRoaming(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file name is the URL's last path segment, so ".../files/app.apk" gives "app.apk".
        val destination = updateInfo.url.split("/").last().trim()
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destination)

        fragment.downloadReferenceId = fragment.downloadManager.enqueue(request)
        val editor = fragment.viewModel.repoSharedPref.preferences.edit()
        editor.putLong("DOWNLOAD_UPDATE_REFERENCE_ID", fragment.downloadReferenceId)
        editor.apply()

        fragment.downloadViewModel.queryDownloadState(fragment.downloadReferenceId)

        addFragment(
            fragment.childFragmentManager,
            DownloadProgressDialog.newInstance(fragment.downloadReferenceId),
            "AppUpdatingDialogFragment")
    }

}

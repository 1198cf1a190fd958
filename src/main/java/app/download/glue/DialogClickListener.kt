/*
 * A single View.OnClickListener serves several screens. Each public constructor stores a target (a
 * sheet, a fragment or an adapter) and a data item with a fixed type code, and onClick casts both
 * back by that code. The sheet cases call the matching listener callback and then dismiss. The
 * MeFragment case checks the network, then either shows the running update's progress or clears
 * any old APK in Downloads and opens the new-version dialog. The adapter case reports the holder's
 * position to the adapter's listener.
 */
package app.download.glue

import android.os.Environment
import android.view.View
import app.download.addFragment
import app.download.isNetworkAvailable
import app.download2.DownloadProgressDialog
import app.download2.NewVersionDialogFragment
import timber.log.Timber
import app.ui.library.PlaylistMoreOptionsSheet
import app.ui.library.SongMoreOptionsBottomSheet
import app.ui.nav.DialogCallback
import app.ui.nav.UpdateDownloadAction
import k3.Search2HistoryAdapter
import app.util.showToast
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.me.MeFragment
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import java.io.File

// One click handler for several screens; the constructor used decides which action [type] runs.
class DialogClickListener private constructor(
    val type: Int,
    val bottomSheet: Any,
    val item: Any,
) : View.OnClickListener {

    constructor(sheet: DownloadedFileMoreOptionsSheet, record: DownloadRecord) : this(0, sheet, record)

    constructor(fragment: MeFragment, info: OfflineUpdateInfo) : this(1, fragment, info)

    constructor(sheet: PlaylistMoreOptionsSheet, data: PlaylistWithSongs) : this(3, sheet, data)

    constructor(sheet: SongMoreOptionsBottomSheet, data: SongEntity) : this(2, sheet, data)

    /**
     * Only this constructor passes 4, and 4 is handled by the else branch of onClick.
     */
    constructor(adapter: Search2HistoryAdapter, holder: Search2HistoryAdapter.HistoryViewHolder) : this(4, adapter, holder)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The primary constructor is private and each public constructor pairs one type
                // code with one target class, so these casts match what was stored.
                val sheet = bottomSheet as DownloadedFileMoreOptionsSheet
                val record = item as DownloadRecord
                sheet.listener?.onShare(record.url)
                sheet.dismiss()
            }
            1 -> {
                val fragment = bottomSheet as MeFragment
                val info = item as OfflineUpdateInfo
                if (!fragment.requireContext().isNetworkAvailable()) {
                    fragment.showToast(R.string.toast_alert_no_network)
                } else {
                    Timber.d("apkDownloading:${fragment.apkDownloading}, downloadId:${fragment.downloadReferenceId}")
                    // Both a positive reference id and the downloading flag are needed. For
                    // example, id 0 with the flag set falls through and starts a fresh download.
                    if (fragment.downloadReferenceId > 0L && fragment.apkDownloading) {
                        // A download of the update is already running: show its progress.
                        addFragment(
                            fragment.childFragmentManager,
                            DownloadProgressDialog.newInstance(fragment.downloadReferenceId),
                            "AppUpdatingDialogFragment"
                        )
                    } else {
                        // The file name is the last segment of the update URL after splitting on
                        // "/". For example, ".../files/app.apk" gives "app.apk".
                        val fileName = info.url.split("/").last().trim()
                        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                        Timber.d("apk file path: ${file.absolutePath}")
                        // Any file already at that path is deleted before the new-version dialog
                        // is shown.
                        if (file.exists()) {
                            file.delete()
                        }
                        val action = UpdateDownloadAction(fragment, info)
                        val dialog = NewVersionDialogFragment()
                        dialog.listener = DialogCallback(action)
                        dialog.show(fragment.childFragmentManager, null)
                    }
                }
            }
            2 -> {
                val sheet = bottomSheet as SongMoreOptionsBottomSheet
                val data = item as SongEntity
                sheet.listener?.onPlayNext(data)
                sheet.dismiss()
            }
            3 -> {
                val sheet = bottomSheet as PlaylistMoreOptionsSheet
                val data = item as PlaylistWithSongs
                sheet.listener?.onPlayPlaylist(data.playlistEntity)
                sheet.dismiss()
            }
            else -> {
                val adapter = bottomSheet as Search2HistoryAdapter
                val itemHolder = item as Search2HistoryAdapter.HistoryViewHolder
                // The position is read from the holder at click time, not when the listener was
                // built.
                adapter.listener?.onItemMenuClick(itemHolder.getAdapterPosition(), v)
            }
        }
    }
}

/*
 * Routes clicks from several screens through one View.OnClickListener type. Each public
 * constructor stores a numeric kind with a target (a sheet, adapter or fragment) and a payload,
 * and onClick switches on kind to cast both back and run that screen's action. Most branches hand
 * the payload to the target's listener, and the sheet branches then dismiss the sheet. The
 * link-dialog branch checks the typed URL and either starts a video info fetch or chains it behind
 * the dialog's urlCheckJob through DownloadErrorHandler, which stores the next job back on the
 * same field.
 */
package app.download2

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import analytics.Analytics
import app.download.glue.DeviceFileMoreOptionsSheet
import app.download.glue.DownloadedFileMoreOptionsSheet
import app.download.hideKeyboard
import app.download.isNetworkAvailable
import app.download.isSupportedUrl
import app.media.getCacheFile
import app.music.TopArtistAdapter
import app.music.TrackListAdapter
import app.util.showToast
import app.ui.library.PlaylistMoreOptionsSheet
import app.ui.library.SongMoreOptionsBottomSheet
import cc.elrotia.app.dto.ArtistItem
import cc.elrotia.app.dto.TrackListItem
import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment
import cc.elrotia.app.ui.webview.WebViewFragment
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.app.vo.TopSearchItem
import cc.elrotia.audiodownloader.R

/**
 * The primary constructor is private, so kind only ever holds one of the eight tags set below, and
 * target and payload always have the types that onClick casts them to.
 */
class ClickListener private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * The tags don't follow declaration order, so a new pairing needs an unused tag and a matching
     * branch in onClick.
     */
    constructor(sheet: DeviceFileMoreOptionsSheet, media: DeviceMedia) : this(1, sheet, media)

    constructor(sheet: DownloadedFileMoreOptionsSheet, record: DownloadRecord) : this(2, sheet, record)

    constructor(fragment: DownloadViaLinkDialogFragment, dialogButton: Button) : this(0, fragment, dialogButton)

    constructor(fragment: WebViewFragment, item: TopSearchItem) : this(7, fragment, item)

    constructor(adapter: TrackListAdapter, item: TrackListItem) : this(3, adapter, item)

    constructor(adapter: TopArtistAdapter, item: ArtistItem) : this(4, adapter, item)

    constructor(sheet: PlaylistMoreOptionsSheet, playlistWithSongs: PlaylistWithSongs) : this(6, sheet, playlistWithSongs)

    constructor(sheet: SongMoreOptionsBottomSheet, song: SongEntity) : this(5, sheet, song)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as DownloadViaLinkDialogFragment
                val dialogButton = payload as Button
                // The keyboard is hidden on every click, even when the network check below fails
                // and nothing else happens.
                hideKeyboard(fragment.requireActivity(), fragment.binding!!.editUrl as EditText)
                if (fragment.requireActivity().isNetworkAvailable()) {
                    val url = (fragment.binding!!.editUrl as EditText).text.toString().trim()
                    // Only a supported URL starts loading, and the URL was trimmed first so that
                    // surrounding spaces don't make a valid link fail.
                    if (isSupportedUrl(url)) {
                        // Loading is shown before the fetch is either started or queued behind
                        // urlCheckJob.
                        fragment.setLoading(true)
                        // Fetch right away unless a pending job has to finish first
                        fragment.urlCheckJob?.invokeOnCompletion(DownloadErrorHandler(dialogButton, fragment, url)) ?: run {
                            // The job is stored so that the next click chains behind this fetch
                            // instead of starting a second one. If that job has already finished,
                            // invokeOnCompletion runs DownloadErrorHandler at once: it starts a
                            // fresh fetch, or it shows a toast and clears loading when the job
                            // failed or was cancelled.
                            fragment.urlCheckJob = fragment.viewModel.fetchVideoInfo(
                                url,
                                getCacheFile(fragment.requireActivity(), url)
                            )
                        }
                        // The progress bar is shown whether the fetch started now or was queued.
                        val progress = fragment.binding!!.progress as ProgressBar
                        progress.visibility = View.VISIBLE
                    } else {
                        // A rejected URL clears loading and leaves urlCheckJob as it was, and a
                        // toast explains the rejection.
                        fragment.setLoading(false)
                        if ("onlineGoogleFull" == "online" &&
                            (url.contains("youtube") || url.contains("youtu.be"))
                        ) {
                            fragment.showToast(R.string.toast_youtube_policy)
                        } else {
                            fragment.showToast(R.string.toast_alert_enter_correct)
                        }
                    }
                }
            }

            1 -> {
                val sheet = target as DeviceFileMoreOptionsSheet
                val media = payload as DeviceMedia
                // With no listener set, the sheet still dismisses and no delete is requested.
                sheet.listener?.onDelete(media)
                sheet.dismiss()
            }

            2 -> {
                val sheet = target as DownloadedFileMoreOptionsSheet
                val record = payload as DownloadRecord
                sheet.listener?.onDelete(record)
                sheet.dismiss()
            }

            3 -> {
                val adapter = target as TrackListAdapter
                val item = payload as TrackListItem
                // Only the track's url is handed on, not the whole item.
                adapter.listener?.onTrackClick(item.url)
            }

            4 -> {
                val adapter = target as TopArtistAdapter
                val item = payload as ArtistItem
                adapter.listener?.onArtistClick(item)
            }

            5 -> {
                val sheet = target as SongMoreOptionsBottomSheet
                val song = payload as SongEntity
                sheet.listener?.onShare(song)
                sheet.dismiss()
            }

            6 -> {
                val sheet = target as PlaylistMoreOptionsSheet
                val playlistWithSongs = payload as PlaylistWithSongs
                // The listener receives only the playlist entity, not its songs.
                sheet.listener?.onDeletePlaylist(playlistWithSongs.playlistEntity)
                sheet.dismiss()
            }

            else -> {
                // This branch is reached only for tag 7, the WebViewFragment pairing.
                val fragment = target as WebViewFragment
                val item = payload as TopSearchItem
                val url = item.url
                hideKeyboard(fragment.requireContext(), view)
                fragment.webViewModel.publishUrl(url)
                // The picked URL is published to webViewModel and the search state is set before
                // loadUrl2 starts loading it.
                fragment.isSearching = true
                fragment.showSearchLayout(false)
                fragment.loadUrl2(url, true)
                val eventParamName = item.eventParamName
                // The event is logged after loading starts, with the item's eventParamName under
                // the key type.
                Analytics.logEvent("top_search", mapOf("type" to eventParamName))
            }
        }
    }
}

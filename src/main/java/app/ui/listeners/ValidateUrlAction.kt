/*
 * Handles the dialog's download check. With no network, or a URL that isSupportedUrl rejects, it
 * logs through logDialogFailure and shows a toast. Otherwise it shows loading and requests video
 * info for the URL, writing to the cache file that getCacheFile derives from that URL.
 */
package app.ui.listeners

import android.widget.Button
import app.download.isNetworkAvailable
import app.download.isSupportedUrl
import app.media.getCacheFile
import app.util.showToast
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment
import cc.elrotia.audiodownloader.R

/** Checks the network and the URL before starting the download. */
class ValidateUrlAction(
    val fragment: ClipboardDownloadDialogFragment,
    val button: Button
) : () -> Unit {
    override fun invoke() {
        if (fragment.requireContext().isNetworkAvailable()) {
            if (isSupportedUrl(fragment.navArgs.argUrl)) {
                fragment.setLoadingState(true)
                // While a download job is still held, the request waits and DownloadFallback runs
                // when that job completes. getVideoInfo starts at once only when there is no job,
                // because invokeOnCompletion returns a non-null handle.
                fragment.downloadJob?.invokeOnCompletion(DownloadFallback(button, fragment)) ?: run { fragment.pendingJob = fragment.viewModel.getVideoInfo(
                    url = fragment.navArgs.argUrl,
                    outputFile = getCacheFile(fragment.requireContext(), fragment.navArgs.argUrl),
                    shouldPost = true
                ) }
            } else {
                fragment.setLoadingState(false)
                if ("onlineGoogleFull" == "online" && (fragment.navArgs.argUrl.contains("youtube") || fragment.navArgs.argUrl.contains("youtu.be"))) {
                    ClipboardDownloadDialogFragment.logDialogFailure(fragment)
                    fragment.showToast(R.string.toast_youtube_policy)
                } else {
                    ClipboardDownloadDialogFragment.logDialogFailure(fragment)
                    fragment.showToast(R.string.toast_alert_enter_correct)
                }
            }
        } else {
            ClipboardDownloadDialogFragment.logDialogFailure(fragment)
            fragment.showToast(R.string.toast_alert_no_network)
        }
    }
}

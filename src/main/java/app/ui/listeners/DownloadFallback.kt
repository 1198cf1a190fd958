/*
 * Completion callback for an earlier download job. On failure it logs, shows a toast and clears
 * the loading state, but only while the fragment is still added. On success it starts the video
 * info request and keeps its job in pendingJob.
 */
package app.ui.listeners

import android.widget.Button
import app.media.getCacheFile
import app.util.showToast
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment
import cc.elrotia.audiodownloader.R

/** Starts the download once the pending job has completed without an error. */
class DownloadFallback(
    button: Button,
    val fragment: ClipboardDownloadDialogFragment
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable
            ?.run {
                if (fragment.isAdded) {
                    ClipboardDownloadDialogFragment.logDialogFailure(fragment)
                    fragment.showToast(R.string.toast_no_video_to_download)
                    fragment.setLoadingState(false)
                }
            }
            ?: run { fragment.pendingJob = fragment.viewModel.getVideoInfo(
                    url = fragment.navArgs.argUrl,
                    outputFile = getCacheFile(fragment.requireContext(), fragment.navArgs.argUrl),
                    shouldPost = true
                ) }
    }
}

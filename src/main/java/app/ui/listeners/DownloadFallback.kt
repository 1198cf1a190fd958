package app.ui.listeners

import android.widget.Button
import app.media.AppUtils
import app.toast.showToast
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment
import cc.elrotia.audiodownloader.R

/** Starts the download once the pending job has completed without an error. */
class DownloadFallback(
    button: Button,
    val fragment: ClipboardDownloadDialogFragment
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A non-null throwable means the job failed, and null starts the download.
        throwable
            ?.run {
                // Skipped when the fragment is no longer added, so a detached fragment gets no
                // toast or state change.
                if (fragment.isAdded) {
                    ClipboardDownloadDialogFragment.logDialogFailure(fragment)
                    showToast(fragment, R.string.toast_no_video_to_download)
                    fragment.setLoadingState(false)
                }
            }
            ?: run { fragment.pendingJob = fragment.viewModel.startDownload(
                    url = fragment.navArgs.argUrl,
                    cacheFile = AppUtils.getCacheFile(fragment.requireContext(), fragment.navArgs.argUrl),
                    isFromIntent = true
                ) }
    }
}

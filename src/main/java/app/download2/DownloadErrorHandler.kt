package app.download2

import android.widget.Button
import app.media.getCacheFile
import app.util.showToast
import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment
import cc.elrotia.audiodownloader.R

class DownloadErrorHandler(
    dialogButton: Button,
    val fragment: DownloadViaLinkDialogFragment,
    val url: String
) : Function1<Throwable?, Unit> {
    /**
     * Completion callback for urlCheckJob. A failure shows a toast and clears loading; only a normal
     * completion starts the URL fetch.
     */
    override fun invoke(error: Throwable?) {
        if (error != null) {
            fragment.showToast(R.string.toast_no_video_to_download)
            fragment.setLoading(false)
        } else {
            fragment.urlCheckJob = fragment.viewModel.fetchVideoInfo(
                url,
                getCacheFile(fragment.requireActivity(), url)
            )
        }
    }
}

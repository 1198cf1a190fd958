/*
 * Handles the two buttons of the download-by-link bottom sheet: type 0 hides the keyboard and
 * dismisses the sheet, and any other type checks the typed URL and starts fetching video info. For
 * a supported URL the fetch waits for the fragment's searchJob when there is one, and runs only if
 * that job ended without error; with no job it starts at once. The fetch job is stored in
 * fragment.downloadJob, while problems show the sessionManager view and put a message in
 * playerState.
 */
package app.download2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.download.hideKeyboard
import app.download.isNetworkAvailable
import app.download.isSupportedUrl
import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment
import cc.elrotia.audiodownloader.R
import app.media.getCacheFile

class DownloadViaLinkClickListener(
    private val fragment: DownloadViaLinkBottomSheetDialogFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                hideKeyboard(fragment.requireContext(), v)
                fragment.dismiss()
                return
            }

            else -> {
                hideKeyboard(fragment.requireContext(), v)
                hideError()
                // Disabled before any check, and no path in this method turns it back on.
                fragment.setDownloadEnabled(false)

                // Without network it returns quietly, with the error view hidden and no loading
                // shown.
                if (!fragment.requireActivity().isNetworkAvailable()) {
                    return
                }
                val rawUrl = (fragment.binding!!.dataSource as EditText).text.toString().trim()
                if (isSupportedUrl(rawUrl)) {

                    fragment.setLoading(true)
                    val job = fragment.searchJob
                    // The handler runs when searchJob finishes, or at once if it has already
                    // finished; a non-null err means the job failed or was cancelled.
                    val jobInvoked = job?.invokeOnCompletion { err ->
                        if (err != null) {
                            // 失败，显示错误
                            showError()
                            (fragment.binding!!.playerState as TextView).text = fragment.getString(R.string.toast_alert_enter_correct)
                            fragment.setLoading(false)
                        } else {
                            // 成功，开始下载
                            fragment.downloadJob = fragment.viewModel
                                .fetchVideoInfo(
                                    url = rawUrl,
                                    outputFile = getCacheFile(fragment.requireActivity(), rawUrl)
                                )
                        }
                    }
                    // Null only when there is no searchJob, because invokeOnCompletion always
                    // returns a handle.
                    if (jobInvoked == null) {
                        fragment.downloadJob = fragment.viewModel
                            .fetchVideoInfo(
                                url = rawUrl,
                                outputFile = getCacheFile(fragment.requireActivity(), rawUrl)
                            )
                    }

                    (fragment.binding!!.trackList as View).visibility = View.VISIBLE
                } else {
                    // For unsupported input, loading stops, the error view is shown and its
                    // message is set.
                    fragment.setLoading(false)
                    showError()
                    // 如果是YouTube链接，提示视频无法下载
                    if ("onlineGoogleFull" == "online" && (rawUrl.contains("youtube") || rawUrl.contains("youtu.be"))) {
                        (fragment.binding!!.playerState as TextView).text = fragment.getString(R.string.toast_youtube_policy)
                    } else {
                        (fragment.binding!!.playerState as TextView).text = fragment.getString(R.string.toast_alert_enter_correct)
                    }
                }
                return
            }
        }
    }

    private fun hideError() {
        (fragment.binding!!.sessionManager as View).visibility = View.GONE
    }

    private fun showError() {
        (fragment.binding!!.sessionManager as View).visibility = View.VISIBLE
    }
}

/*
 * Lets the user paste a link into a bottom sheet dialog and starts a video-info lookup on
 * WebViewViewModel while they type. onCreateView collects the child views into a ViewProvider.
 * onViewCreated wires the cancel and download buttons to DownloadViaLinkClickListener, observes
 * the view model's result through FragmentObserver and watches the URL field. The watcher enables
 * the download button for non-empty text and stores each lookup for a supported URL in searchJob.
 * onStop cancels both jobs.
 */
package cc.elrotia.app.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.download.isSupportedUrl
import app.download2.DownloadViaLinkClickListener
import app.download2.HiltDownloadViaLinkBottomSheetFragment
import app.media.getCacheFile
import kotlinx.coroutines.Job
import app.trending.ViewProvider
import androidx.viewbinding.ViewBindings
import app.ui.listeners.FragmentObserver
import cc.elrotia.app.ui.webview.WebViewViewModel
import cc.elrotia.audiodownloader.R

class DownloadViaLinkBottomSheetDialogFragment : HiltDownloadViaLinkBottomSheetFragment() {

    val viewModel: WebViewViewModel by viewModels()

    @JvmField
    var binding: ViewProvider? = null

    /**
     * Both jobs are cancelled before each new lookup and again in onStop. Only searchJob is
     * assigned in this class.
     */
    var searchJob: Job? = null
    var downloadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.DownloadViaDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_bottom_sheet_download_via_llink, container, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.divider
        // missingId tracks the lookup in progress, so the exception names the first absent child.
        // The root must be a ConstraintLayout, or the cast throws.
        binding = run {
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: return@run null
            missingId = R.id.edit_url
            val editUrl = ViewBindings.findChildViewById(view, R.id.edit_url) as EditText?
                ?: return@run null
            missingId = R.id.image_error
            val imageError = ViewBindings.findChildViewById(view, R.id.image_error) as ImageView?
                ?: return@run null
            missingId = R.id.layout_error
            val layoutError = ViewBindings.findChildViewById(view, R.id.layout_error) as LinearLayout?
                ?: return@run null
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar?
                ?: return@run null
            missingId = R.id.text_cancel
            val textCancel = ViewBindings.findChildViewById(view, R.id.text_cancel) as TextView?
                ?: return@run null
            missingId = R.id.text_download
            val textDownload = ViewBindings.findChildViewById(view, R.id.text_download) as TextView?
                ?: return@run null
            missingId = R.id.text_error
            val textError = ViewBindings.findChildViewById(view, R.id.text_error) as TextView?
                ?: return@run null
            missingId = R.id.text_via_title
            val textViaTitle = ViewBindings.findChildViewById(view, R.id.text_via_title) as TextView?
                ?: return@run null
            ViewProvider(
                view as ConstraintLayout, divider, editUrl, imageError, layoutError,
                progress, textCancel, textDownload, textError, textViaTitle
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        return binding!!.root as View
    }

    // Releases the view binding
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Cancels any running lookups
    override fun onStop() {
        super.onStop()
        searchJob?.cancel()
        searchJob = null

        downloadJob?.cancel()
        downloadJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.result.observe(this, FragmentObserver(this))

        (binding!!.textCancel as TextView).setOnClickListener(DownloadViaLinkClickListener(this, WHICH_CANCEL))
        (binding!!.labelText as TextView).setOnClickListener(DownloadViaLinkClickListener(this, WHICH_DOWNLOAD))
        // lastTime starts when onViewCreated runs, so an edit within the first second after that
        // does not start a lookup.
        var lastTime: Long = System.currentTimeMillis()
        var currentTime: Long = 0L
        (binding!!.editUrl as EditText).addTextChangedListener(object : TextWatcher {
            // Any non-empty text, spaces included, enables the download button, and clearing the
            // field disables it.
            override fun afterTextChanged(s: Editable?) {
                setDownloadEnabled(s.toString().isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                currentTime = System.currentTimeMillis()
                // A lookup starts only on a change that comes at least 1000 ms after the previous
                // change, because lastTime is updated on every change. Example: changes at 300 ms
                // and 900 ms are skipped, a change at 2100 ms starts a lookup, and one at 2400 ms
                // is skipped again.
                if (currentTime - lastTime >= 1000L) {
                    if (text != null) {
                        // Both jobs are cancelled once the gap is long enough, even when the new
                        // text is not a supported URL.
                        searchJob?.cancel()
                        downloadJob?.cancel()
                        var userInput = text.toString().trim()
                        // Support is checked on the untrimmed text, while the lookup receives the
                        // trimmed input, a cache file derived from it, and requestDownload set to
                        // false.
                        if (isSupportedUrl(text.toString())) {
                            searchJob = viewModel.fetchVideoInfo(
                                url = userInput,
                                outputFile = getCacheFile(requireActivity(), userInput),
                                requestDownload = false
                            )
                        }
                    }
                }
                lastTime = currentTime
            }
        })
    }

    /**
     * While loading, the URL field becomes INVISIBLE rather than GONE, so it keeps its space in
     * the layout, and the provider's secondaryView is shown as a ProgressBar.
     */
    fun setLoading(isLoading: Boolean) {
        (binding!!.secondaryView as ProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
        (binding!!.editUrl as EditText).visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Colors the download label azure when enabled and mine_shaft_30 otherwise, and sets isEnabled
     * to match.
     */
    fun setDownloadEnabled(enabled: Boolean) {
        if (enabled) {
            (binding!!.labelText as TextView).setTextColor(requireContext().resources.getColor(R.color.azure))
        } else {
            (binding!!.labelText as TextView).setTextColor(requireContext().resources.getColor(R.color.mine_shaft_30))
        }
        (binding!!.labelText as TextView).isEnabled = enabled
    }

    companion object{

        const val DEFAULT_VALUE = 0
        /**
         * These values are passed to DownloadViaLinkClickListener to tell the cancel and download
         * buttons apart.
         */
        const val WHICH_CANCEL = 0
        const val WHICH_DOWNLOAD = 1
    }
}

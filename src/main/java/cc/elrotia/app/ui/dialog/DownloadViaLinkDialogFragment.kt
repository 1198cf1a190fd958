/*
 * Builds a dialog where the user pastes a link and, after a pause in typing, asks the
 * fragment-scoped WebViewViewModel to fetch media info for a supported link into a cache file.
 * onCreateDialog inflates the layout, checks that both required views exist, wraps them in
 * DialogBinding, observes viewModel.result through a FragmentObserver and styles and wires the two
 * buttons. The positive button's handler is replaced after the dialog is created, so it does not
 * dismiss the dialog by default. Each accepted text change cancels both jobs before starting a new
 * lookup, and onStop cancels and clears them.
 */
package cc.elrotia.app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.DialogBinding
import androidx.fragment.app.viewModels
import cc.elrotia.app.ui.webview.WebViewViewModel
import cc.elrotia.audiodownloader.R
import app.download2.ClickListener
import app.download2.DialogButtonListener
import app.download2.HiltDownloadViaLinkDialogFragment
import app.download2.NoOpClickListener
import app.download.prepareDialog
import kotlinx.coroutines.Job
import app.ui.listeners.FragmentObserver
import app.media.getCacheFile
import app.download.createAlertDialogBuilder
import app.download.isSupportedUrl

class DownloadViaLinkDialogFragment : HiltDownloadViaLinkDialogFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so it lives as long as the
     * fragment does, across configuration changes.
     */
    val viewModel by viewModels<WebViewViewModel>()
    /**
     * Set only in onCreateDialog; setLoading and the text watcher dereference it with !!, so they
     * must not run before the dialog is built.
     */
    @JvmField
    var binding : DialogBinding? = null
    /**
     * Holds the most recent fetchVideoInfo job and is replaced on every accepted text change, so
     * only one lookup runs at a time.
     */
    var urlCheckJob: Job? = null
    /**
     * Cancelled together with urlCheckJob whenever a new lookup starts and again in onStop.
     */
    var downloadJob: Job? = null

    companion object{
        const val INITIAL_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val dialogView = layoutInflater.inflate(R.layout.dialog_download_via_link, null, false)
        // Updated before each lookup so that, if a view is missing, the exception names the first
        // absent ID.
        var missingViewId = R.id.edit_url
        val editUrl = dialogView.findViewById<EditText>(R.id.edit_url)

        if (editUrl != null) {
            missingViewId = R.id.progress
            val progress = dialogView.findViewById<ProgressBar>(R.id.progress)

            if (progress != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root throws
                // ClassCastException here.
                binding = DialogBinding(dialogView as ConstraintLayout, editUrl, progress)
                // The fragment is the lifecycle owner, so results stop arriving once it is
                // destroyed.
                viewModel.result.observe(this, FragmentObserver(this))

                val builder = createAlertDialogBuilder(requireContext())
                builder.setTitle(R.string.dialog_title_download_via_link)
                builder.setView(binding!!.root)
                // A placeholder listener still makes the builder create the button; its real click
                // handling is attached after creation.
                builder.setPositiveButton(R.string.download, NoOpClickListener.INSTANCE)
                builder.setNegativeButton(R.string.cancel, DialogButtonListener(this))

                val dialog = builder.create()
                // The buttons exist once the dialog is created; only then can the handler below be set
                dialog.create()

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let { btnPositive ->
                    btnPositive.setTextAppearance(btnPositive.context, R.style.word_bold)
                    btnPositive.setTextColor(btnPositive.resources.getColorStateList(R.color.selector_dialog_btn_positive))

                    // Replacing the button's own listener takes over the built-in
                    // dismiss-on-click, so the dialog stays open unless ClickListener closes it.
                    btnPositive.setOnClickListener(ClickListener(this, btnPositive))
                }

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let { btnNegative ->
                    btnNegative.setTextAppearance(btnNegative.context, R.style.word_bold)
                    btnNegative.setTextColor(btnNegative.resources.getColorStateList(R.color.selector_dialog_btn_negative))
                }

                // Both timestamps start at creation, so a change within a second of opening is
                // ignored. For example, opening at t=0 and pasting at t=500 gives 500 < 1000, so
                // nothing happens. A further edit at t=2000 gives 1500 ≥ 1000, so the lookup runs.
                var lastTimeTyping = System.currentTimeMillis()
                var now = System.currentTimeMillis()

                val textWatcher = object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // No action needed
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        now = System.currentTimeMillis()
                        // Only react when at least a second has passed since the previous change
                        if (now - lastTimeTyping >= 1000L && s != null) {
                            urlCheckJob?.cancel()
                            downloadJob?.cancel()
                            // The trimmed text is used both for naming the cache file and for the
                            // fetch.
                            val url = s.toString().trim()
                            if (isSupportedUrl(s.toString())){
                                val output = getCacheFile(requireContext(), url)
                                urlCheckJob = viewModel.fetchVideoInfo(url, output, false)
                            }
                        }
                        // Updated on every change, accepted or not, so steady typing with gaps
                        // under a second never triggers a lookup.
                        lastTimeTyping = now
                    }

                    override fun afterTextChanged(s: android.text.Editable?) {
                        // No action needed
                    }
                }

                (binding!!.editUrl as EditText).addTextChangedListener(textWatcher)

                prepareDialog(dialog)
                return dialog
            }
        }

        // getResourceName yields the full "package:id/name" form, which makes the error message
        // easy to trace to the layout.
        val missingId = dialogView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds the dialog before onCreateView, so it exists here; tapping outside
        // it will not close it.
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Swaps the input for the progress bar while loading and back again afterwards.
     */
    fun setLoading(isLoading: Boolean) {
        (binding!!.progress as ProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
        (binding!!.editUrl as EditText).visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Clearing the fields after cancelling means no running job is referenced while stopped, and
     * later cancel calls are no-ops.
     */
    override fun onStop() {
        super.onStop()
        urlCheckJob?.cancel()
        urlCheckJob = null
        downloadJob?.cancel()
        downloadJob = null
    }

}

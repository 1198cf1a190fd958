/*
 * Shows a dialog for a URL that came from the clipboard or an intent, and logs analytics events
 * named after that source. onCreateDialog starts fetching the URL's video info in the background,
 * then builds the dialog. It inflates the layout and checks the three required views in turn. It
 * then wires the buttons to listener objects after show() and subscribes to the view model's
 * parseResult. The binding exists only between onCreateDialog and onDestroyView, and
 * setLoadingState relies on it being set.
 */
package cc.elrotia.app.ui.clipboard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import databinding.ConstraintTrackers
import app.download.createAlertDialogBuilder
import app.media.getCacheFile
import app.ui.listeners.BaseDialogFragment
import app.ui.listeners.ClipboardDialogNoOpListener
import app.ui.listeners.ClipboardDownloadDialogFragmentArgs
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import app.ui.listeners.ItemClickListener
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.Job
import app.download.prepareDialog

class ClipboardDownloadDialogFragment : BaseDialogFragment() {

    /**
     * isFromIntent picks the analytics event names. url is the text shown in the dialog, and
     * argUrl is the value fetched and used to locate the cache file.
     */
    val navArgs by navArgs<DownloadDialogArgs>()
    val viewModel by viewModels<ClipboardDownloadViewModel>()

    /**
     * Null outside the view's lifetime: it is set in onCreateDialog and cleared in onDestroyView.
     */
    var binding: ConstraintTrackers? = null

    var pendingJob: Job? = null
    /**
     * Holds the handle of the video-info fetch launched in onCreateDialog.
     */
    var downloadJob: Job? = null

    companion object {
        const val DEFAULT_REQUEST = 0

        /**
         * Uses the same intent-versus-clipboard split as the opening event in onCreateDialog, with
         * a "fail" suffix.
         */
        fun logDialogFailure(fragment: ClipboardDownloadDialogFragment) {
            if (fragment.navArgs.isFromIntent) {
                Analytics.logEvent("dialog_intent_fail")
            } else {
                Analytics.logEvent("dialog_clipboard_fail")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Analytics.logEvent(
                if (navArgs.isFromIntent) {
                    "dialog_intent"
                } else {
                    "dialog_clipboard"
                }
        )
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_download_clipboard, null, false)
        // Tracks the id currently being checked, so the exception at the end names the first
        // required view that was not found.
        var missingId = R.id.image_favicon
        val imageFavicon = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (imageFavicon != null) {
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progress != null) {
                missingId = R.id.text_url
                val textUrl = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (textUrl != null) {
                    binding = ConstraintTrackers(view as ConstraintLayout, imageFavicon, progress, textUrl).also {
                        it.textUrl.text = navArgs.url
                        // shouldPost is false, so this call only fills the video-info cache and
                        // never posts to parseResult.
                        downloadJob = viewModel.getVideoInfo(navArgs.argUrl, getCacheFile(requireContext(), navArgs.argUrl), false)
                    }

                    return createAlertDialogBuilder(requireContext()).run {
                        setTitle(R.string.dialog_title_download_clipboard)
                        setView(binding!!.root)
                        // The no-op listeners make the buttons exist. The real handlers are
                        // attached after show(), because getButton returns buttons only once the
                        // dialog is shown. Replacing the click listener there also stops the
                        // default dismiss-on-click.
                        setPositiveButton(R.string.download, ClipboardDialogNoOpListener.INSTANCE)
                        setNegativeButton(R.string.cancel, ClipboardDialogNoOpListener.INSTANCE)
                        show().apply {
                            getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                                it.setTextAppearance(it.context, R.style.word_bold)
                                it.setTextColor(it.resources.getColorStateList(R.color.selector_dialog_btn_positive))
                                it.setOnClickListener(ItemClickListener(this@ClipboardDownloadDialogFragment, it))
                            }
                            getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
                                it.setTextAppearance(it.context, R.style.word_bold)
                                it.setTextColor(it.resources.getColorStateList(R.color.selector_dialog_btn_negative))
                                it.setOnClickListener(FragmentClickListener(this@ClipboardDownloadDialogFragment))
                            }

                            // Observes with this fragment as the lifecycle owner, so updates stop
                            // when the fragment is destroyed.
                            viewModel.parseResult.observe(this@ClipboardDownloadDialogFragment, FragmentObserver(this@ClipboardDownloadDialogFragment))
                            prepareDialog(this)
                        }
                    }
                }
            }
        }
        // Reached only when one of the three view lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setLoadingState(loading: Boolean) {
        // The !! throws if this is called after onDestroyView has cleared the binding.
        binding!!.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding!!.textUrl.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

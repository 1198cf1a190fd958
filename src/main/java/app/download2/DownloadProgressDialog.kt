/*
 * Shows a dialog with the progress of one download id. newInstance packs the id and a force flag
 * into the arguments. onCreateDialog reads them, binds the layout and observes the view model's
 * progress through FragmentObserver, then asks the view model to query that id. With the force
 * flag set, the dialog starts out non-cancelable and gets BackKeyListener; updateState later
 * changes cancelability or dismisses it.
 */
package app.download2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.trending.ItemViewHolder
import app.ui.listeners.FragmentObserver
import cc.elrotia.app.repository.DownloadProgressViewModel
import cc.elrotia.audiodownloader.R
import timber.log.Timber

class DownloadProgressDialog : DialogFragment() {

    companion object {
        /**
         * forceUpdate defaults to false, so newInstance(id) alone gives an ordinary cancelable
         * dialog.
         */
        fun newInstance(downloadId: Long, forceUpdate: Boolean = false) =
            DownloadProgressDialog().apply {
                arguments = Bundle().apply {
                    putLong("download_id", downloadId)
                    putBoolean("force_update", forceUpdate)
                }
            }
    }

    private val viewModel: DownloadProgressViewModel by viewModels()

    /**
     * Assigned only in onCreateDialog; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewHolder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Bind the dialog layout; a missing child view fails with the resource name
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_updating, null, false)
        val downloadProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.download_progress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.download_progress))
        val textMessage = ViewBindings.findChildViewById<TextView>(view, R.id.text_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_message))
        val textPercentage = ViewBindings.findChildViewById<TextView>(view, R.id.text_percentage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_percentage))
        val textTitle = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_title))
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = ItemViewHolder(view as ConstraintLayout, downloadProgress, textMessage, textPercentage, textTitle)

        // Without arguments (an instance not built by newInstance), the id falls back to -1 and
        // forceUpdate to false.
        val downloadId = arguments?.getLong("download_id", -1L) ?: -1L
        val forceUpdate = arguments?.getBoolean("force_update") ?: false

        Timber.d("downloadId: $downloadId , forceUpdate: $forceUpdate")

        // The fragment itself is the lifecycle owner, so progress updates stop once it is
        // destroyed.
        viewModel.progress.observe(this, FragmentObserver(this))

        viewModel.queryDownloadState(downloadId)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.rootLayout)
            .apply {
                if (forceUpdate) {
                    setOnKeyListener(BackKeyListener.INSTANCE)
                }
            }
            .create()
        // The dialog's own flags must be set after create(), because the Builder only holds the
        // key listener.
        if (forceUpdate) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        return dialog
    }

    /**
     * Called by FragmentObserver when the download reports status 8 (successful): a finished
     * download closes the dialog; a forced update keeps it non-cancelable until then.
     */
    fun updateState(downloading: Boolean, forceUpdate: Boolean) {
        // For example, forceUpdate=false makes the dialog cancelable again. If no dialog exists
        // yet, the safe call does nothing.
        dialog?.setCancelable(!forceUpdate)
        if (!downloading) {
            // Dismissing while allowing state loss avoids an exception when the update arrives
            // after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }
}

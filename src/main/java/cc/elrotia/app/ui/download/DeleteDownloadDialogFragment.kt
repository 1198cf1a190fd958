/*
 * Builds a confirmation alert for deleting a file; the target comes from the "arg_url" argument.
 * The positive button hands this fragment and the url to app.download.glue.DeleteConfirmListener,
 * and the negative button goes to DialogButtonListener. Both run after prepareDialog has been
 * applied to the created dialog.
 */
package cc.elrotia.app.ui.download

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cc.elrotia.audiodownloader.R
import app.download2.DialogButtonListener
import app.download.prepareDialog
import app.download.createAlertDialogBuilder

class DeleteDownloadDialogFragment : DialogFragment() {

    fun interface DeleteConfirmListener { fun onConfirm(url: String) }

    /**
     * Set by the caller after construction and not stored in the arguments, so it is null again if
     * the system recreates the fragment.
     */
    var listener: DeleteConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument bundle or key yields an empty string, not null.
        val url = arguments?.getString("arg_url") ?: ""

        // Throws when the fragment is not attached to an activity.
        return activity?.let {
            createAlertDialogBuilder(it).apply {
                setTitle(R.string.dialog_title_delete_file)
                setMessage(R.string.dialog_message_delete_file)
                setPositiveButton(R.string.delete, app.download.glue.DeleteConfirmListener(this@DeleteDownloadDialogFragment, url))
                setNegativeButton(R.string.cancel, DialogButtonListener(this@DeleteDownloadDialogFragment))
            }.create().also { dialog ->
                prepareDialog(dialog)
            }
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object
}

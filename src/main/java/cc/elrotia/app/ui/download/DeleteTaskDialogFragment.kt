/*
 * Builds a confirmation alert for deleting a task; its id is read from the "arg_process_id"
 * argument. The positive button passes this fragment and that id to
 * app.download.glue.DeleteTaskConfirmListener, and the negative button goes to
 * DialogButtonListener. prepareDialog is applied to the dialog before it is returned.
 */
package cc.elrotia.app.ui.download

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cc.elrotia.audiodownloader.R
import app.download2.DialogButtonListener
import app.download.prepareDialog
import app.download.createAlertDialogBuilder

class DeleteTaskDialogFragment : DialogFragment() {

    fun interface DeleteConfirmListener { fun onConfirm(url: String) }

    /**
     * Assigned by the caller as a plain field; it is not kept in the arguments and is lost when
     * the system recreates the fragment.
     */
    var listener: DeleteTaskDialogFragment.DeleteConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to an empty string when no arguments or no such key are present.
        val processId = arguments?.getString("arg_process_id") ?: ""

        // Without an attached activity, the method throws IllegalStateException instead of
        // returning a dialog.
        return activity?.let {
            createAlertDialogBuilder(it).apply {
                setTitle(R.string.dialog_title_delete_task)
                setMessage(R.string.dialog_message_delete_task)
                setPositiveButton(R.string.delete, app.download.glue.DeleteTaskConfirmListener(this@DeleteTaskDialogFragment, processId))
                setNegativeButton(R.string.cancel, DialogButtonListener(this@DeleteTaskDialogFragment))
            }.create().also { dialog ->
                prepareDialog(dialog)
            }
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object
}

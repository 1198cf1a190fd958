/*
 * Shows a success alert with one positive button, and tells an optional DismissListener each time
 * the dialog fragment is dismissed.
 */
package app.download2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.download.prepareDialog
import app.download.createAlertDialogBuilder
import cc.elrotia.audiodownloader.R

class FeedbackSuccessDialog : DialogFragment() {
    var dismissListener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When no activity is attached, error throws IllegalStateException instead of returning a
        // dialog.
        return (activity?.let { activity ->
            val builder = createAlertDialogBuilder(activity)
            builder.setTitle(R.string.feedback_submit_success_title)

            builder.setMessage(R.string.feedback_submit_success_description)
            builder.setPositiveButton(R.string.feedback_submit_success_btn, DialogButtonListener(this))

            return@let builder.create().also { prepareDialog(it) }
        } ?: error("Activity cannot be null"))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the superclass has finished its own dismissal; with no listener set,
        // nothing more happens.
        dismissListener?.onDismiss()
    }

    companion object

    interface DismissListener {
        fun onDismiss()
    }
}

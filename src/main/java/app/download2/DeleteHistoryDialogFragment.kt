/*
 * Shows an alert dialog asking the user to confirm deleting all search history, built and styled
 * through the shared createAlertDialogBuilder and prepareDialog helpers. Both buttons get a
 * DialogButtonClickListener bound to this fragment, with index 0 for confirm and 1 for cancel.
 */
package app.download2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.download.createAlertDialogBuilder
import cc.elrotia.audiodownloader.R
import app.download.prepareDialog

class DeleteHistoryDialogFragment : DialogFragment() {

    companion object

    /**
     * Not kept in the fragment's saved state, so after the system recreates the dialog it stays
     * null until a caller sets it again.
     */
    @JvmField
    var listener: DeleteHistoryListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = createAlertDialogBuilder(requireActivity())
        builder.setTitle(R.string.dialog_title_delete_all_search_history)
        builder.setMessage(R.string.dialog_message_delete_all_search_history)
        builder.setPositiveButton(R.string.sure, DialogButtonClickListener(this, 0))
            .setNegativeButton(R.string.cancel, DialogButtonClickListener(this, 1))
        val dialog = builder.create()
        prepareDialog(dialog)
        return dialog
    }

    interface DeleteHistoryListener {
        fun onConfirm()
    }

}

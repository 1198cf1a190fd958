/*
 * Shows a message-only confirm/cancel dialog offering to download a new version, through the same
 * builder and prepareDialog helpers as the other dialogs. The buttons get DialogClickListener with
 * index 0 for confirm and 1 for cancel, and listener stays null until a caller sets it.
 */
package app.download2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.download.createAlertDialogBuilder
import cc.elrotia.audiodownloader.R
import app.download.prepareDialog

class NewVersionDialogFragment : DialogFragment() {

    companion object

    @JvmField
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = createAlertDialogBuilder(requireActivity())
        builder.setMessage(R.string.dialog_message_download_new_version)
        builder.setPositiveButton(R.string.sure, DialogClickListener(this, 0))
            .setNegativeButton(R.string.cancel, DialogClickListener(this, 1))
        val dialog = builder.create()
        prepareDialog(dialog)
        return dialog
    }

    interface Listener {
        fun onConfirm()
    }

}

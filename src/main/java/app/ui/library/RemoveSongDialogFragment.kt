/*
 * Confirmation dialog for removing a song, logging a remove_pop event each time its dialog is
 * created. It reads a SongEntity from its arguments and wires the positive button to
 * DeleteConfirmListener with that entity and this fragment, and the negative button to
 * DialogButtonListener.
 */
package app.ui.library

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import app.download.createAlertDialogBuilder
import app.download.glue.DeleteConfirmListener
import app.download2.DialogButtonListener
import app.download.prepareDialog
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R

class RemoveSongDialogFragment : DialogFragment() {
    var listener: OnRemoveSongListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Analytics.logEvent("remove_pop")
        // Null when there are no arguments or no entry under this key; DeleteConfirmListener
        // receives it unchecked.
        val entity = arguments?.getParcelable<SongEntity>("arg_song_entity")
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            val builder = createAlertDialogBuilder(activity)
            builder.setTitle(R.string.dialog_title_remove_song)

            builder.setMessage(R.string.dialog_content_remove_song)
            builder.setPositiveButton(R.string.remove, DeleteConfirmListener(entity, this))
            builder.setNegativeButton(R.string.cancel, DialogButtonListener(this))
            dialog = builder.create().apply {
                prepareDialog(this)
            }
        }
        // Without an attached activity no builder exists, so creation fails with an exception
        // rather than returning null.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object

    interface OnRemoveSongListener {
        fun onRemove(song: SongEntity)
    }

}

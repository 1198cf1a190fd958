/*
 * Confirmation dialog for deleting a playlist. It reads a PlaylistEntity from its arguments and
 * builds an AlertDialog whose positive button hands that entity and this fragment to
 * DeletePlaylistClickListener, while cancel goes to DialogButtonListener. The host sets listener
 * with an OnDeletePlaylistListener.
 */
package app.ui.library

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.download.createAlertDialogBuilder
import app.download2.DialogButtonListener
import app.download.prepareDialog
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.audiodownloader.R

class DeletePlaylistDialogFragment : DialogFragment() {
    @JvmField
    var listener: OnDeletePlaylistListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when there are no arguments or no entry under this key; it is passed on unchecked.
        val entity = arguments?.getParcelable<PlaylistEntity>("arg_playlist_entity")
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            val builder = createAlertDialogBuilder(activity)
            builder.setTitle(R.string.playlist_menu_delete_playlist)

            builder.setMessage(R.string.dialog_content_delete_playlist)
            builder.setPositiveButton(R.string.delete, DeletePlaylistClickListener(entity, this))
            builder.setNegativeButton(R.string.cancel, DialogButtonListener(this))
            dialog = builder.create().apply {
                prepareDialog(this)
            }
        }
        // Without an attached activity no builder is created, so this throws instead of returning
        // a dialog.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object

    interface OnDeletePlaylistListener {
        fun onDelete(playlist: PlaylistEntity)
    }

}

package app.download

import androidx.appcompat.app.AlertDialog
import ui.arrowtoast.DialogShowListener

/**
 * Styles the positive and negative buttons when the dialog is shown.
 */
fun prepareDialog(dialog: AlertDialog) = dialog.setOnShowListener(DialogShowListener(dialog))

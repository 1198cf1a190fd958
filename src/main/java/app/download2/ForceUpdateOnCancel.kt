package app.download2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface

/**
 * Cancel listener of ForceUpdateDialog: a forced update cannot be skipped, so cancelling it (the
 * back key) closes the activity that shows it.
 */
object ForceUpdateOnCancel : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        var context: Context? = (dialog as Dialog).context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        (context as? Activity)?.finish()
    }
}

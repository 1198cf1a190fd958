/*
 * Wraps a plain lambda as NewVersionDialogFragment.Listener and runs it on confirm.
 */
package app.ui.nav

import app.download2.NewVersionDialogFragment

class DialogCallback(private val callback: () -> Unit): NewVersionDialogFragment.Listener {
    override fun onConfirm() {
        callback()
    }
}

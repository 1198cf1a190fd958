/*
 * Dialog click listener whose onClick changes nothing, whatever button or index is passed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment;

public final class ClipboardDialogNoOpListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance; the class holds no state, so one object can serve every dialog.
     */
    public static final ClipboardDialogNoOpListener INSTANCE = new ClipboardDialogNoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ClipboardDownloadDialogFragment.DEFAULT_REQUEST;
    }
}

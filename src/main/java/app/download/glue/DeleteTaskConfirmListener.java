/*
 * Forwards a confirmed task deletion from a dialog's positive button: it logs an analytics event,
 * then passes the stored process id to the dialog's listener if one is set.
 */
package app.download.glue;

import android.content.DialogInterface;

import analytics.Analytics;
import cc.elrotia.app.ui.download.DeleteTaskDialogFragment;

public final class DeleteTaskConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteTaskDialogFragment fragment;

    public final String processId;

    public DeleteTaskConfirmListener(DeleteTaskDialogFragment deleteTaskDialogFragment, String str) {
        this.fragment = deleteTaskDialogFragment;
        this.processId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DeleteTaskDialogFragment deleteTaskDialogFragment = this.fragment;
        String str = this.processId;
        // Logged before the listener check, so the event is recorded even when no listener is
        // attached.
        Analytics.logEvent("delete_task_sure");
        DeleteTaskDialogFragment.DeleteConfirmListener onDeleteTaskListener = deleteTaskDialogFragment.getListener();
        if (onDeleteTaskListener != null) {
            onDeleteTaskListener.onConfirm(str);
        }
    }
}

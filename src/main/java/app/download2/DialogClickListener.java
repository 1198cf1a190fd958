/*
 * Handles the two buttons of the new-version dialog, with the caller choosing the behavior through
 * the tag passed to the constructor. Tag 0 forwards the click to the fragment's listener, if one
 * is set, and does not call dismiss itself. Any other tag just dismisses the fragment. The which
 * argument is ignored.
 */
package app.download2;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final NewVersionDialogFragment owner;

    public DialogClickListener(NewVersionDialogFragment newVersionDialogFragment, int which) {
        this.type = which;
        this.owner = newVersionDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                NewVersionDialogFragment newVersionDialogFragment = this.owner;
                NewVersionDialogFragment.Companion companion = NewVersionDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(newVersionDialogFragment, "this$0");
                NewVersionDialogFragment.Listener listener = newVersionDialogFragment.listener;
                // With no listener set, the confirm click does nothing here.
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            default:
                DialogFragment dialogFragment = this.owner;
                NewVersionDialogFragment.Companion dialogCompanion = NewVersionDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
        }
    }
}

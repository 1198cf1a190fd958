/*
 * Routes a dialog button click to one of six dialog fragments, choosing the action from an integer
 * tag set by whichever constructor built the listener. Each constructor stores its fragment in
 * owner with its own tag from 0 to 5. onClick switches on that tag and casts owner back to the
 * matching class, so tag and owner must stay paired. The link-download tag hides the keyboard and
 * pops the navigation back stack, the feedback tag only dismisses, and the four delete or remove
 * tags log an analytics event and then dismiss.
 */
package app.download2;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;
import cc.elrotia.app.ui.download.DeleteDownloadDialogFragment;
import cc.elrotia.app.ui.download.DeleteTaskDialogFragment;
import databinding.DialogBinding;
import app.ui.library.DeletePlaylistDialogFragment;
import app.ui.library.RemoveSongDialogFragment;
import app.download.MediaUtilsKt;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Set only by the constructors: 0 link download, 1 feedback, 2 download delete, 3 task delete,
     * 4 playlist delete, 5 song removal.
     */
    public final int type;
    public final Object owner;

    public DialogButtonListener(DownloadViaLinkDialogFragment downloadViaLinkDialogFragment) {
        this.type = 0;
        this.owner = downloadViaLinkDialogFragment;
    }

    public DialogButtonListener(FeedbackSuccessDialog feedbackSuccessDialog) {
        this.type = 1;
        this.owner = feedbackSuccessDialog;
    }

    public DialogButtonListener(DeleteDownloadDialogFragment deleteDownloadDialogFragment) {
        this.type = 2;
        this.owner = deleteDownloadDialogFragment;
    }

    public DialogButtonListener(DeleteTaskDialogFragment deleteTaskDialogFragment) {
        this.type = 3;
        this.owner = deleteTaskDialogFragment;
    }

    public DialogButtonListener(DeletePlaylistDialogFragment deletePlaylistDialogFragment) {
        this.type = 4;
        this.owner = deletePlaylistDialogFragment;
    }

    public DialogButtonListener(RemoveSongDialogFragment removeSongDialogFragment) {
        this.type = 5;
        this.owner = removeSongDialogFragment;
    }

    /**
     * The which argument is never read, so every button this listener is attached to does the same
     * thing for a given tag.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                DownloadViaLinkDialogFragment downloadViaLinkDialogFragment = (DownloadViaLinkDialogFragment)this.owner;
                int initialValue = DownloadViaLinkDialogFragment.INITIAL_VALUE;
                // Throws if owner is null, before any fragment method is called.
                Intrinsics.checkNotNullParameter(downloadViaLinkDialogFragment, "this$0");
                FragmentActivity activity = downloadViaLinkDialogFragment.requireActivity();
                DialogBinding binding = downloadViaLinkDialogFragment.binding;
                // The binding must still be set when the button is pressed; otherwise this throws
                // before the keyboard is hidden.
                Intrinsics.checkNotNull(binding);
                // Hides the keyboard through the URL field first, then closes the dialog by
                // popping the back stack rather than by calling dismiss().
                MediaUtilsKt.hideKeyboard(activity, (EditText) binding.editUrl);
                NavHostFragment.findNavController(downloadViaLinkDialogFragment).popBackStack();
                return;
            case 1:
                FeedbackSuccessDialog feedbackSuccessDialog = (FeedbackSuccessDialog)this.owner;
                FeedbackSuccessDialog.Companion feedbackCompanion = FeedbackSuccessDialog.Companion;
                Intrinsics.checkNotNullParameter(feedbackSuccessDialog, "this$0");
                feedbackSuccessDialog.dismiss();
                return;
            case 2:
                DeleteDownloadDialogFragment deleteDownloadDialogFragment = (DeleteDownloadDialogFragment)this.owner;
                DeleteDownloadDialogFragment.Companion deleteDownloadCompanion = DeleteDownloadDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(deleteDownloadDialogFragment, "this$0");
                // Each cancel is logged before dismissal; download and task deletes use their own
                // event names, while playlist and song removal share the plain cancel name.
                Analytics.logEvent("delete_cancel");
                deleteDownloadDialogFragment.dismiss();
                return;
            case 3:
                DeleteTaskDialogFragment deleteTaskDialogFragment = (DeleteTaskDialogFragment)this.owner;
                DeleteTaskDialogFragment.Companion deleteTaskCompanion = DeleteTaskDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(deleteTaskDialogFragment, "this$0");
                Analytics.logEvent("delete_task_cancel");
                deleteTaskDialogFragment.dismiss();
                return;
            case 4:
                DeletePlaylistDialogFragment deletePlaylistDialogFragment = (DeletePlaylistDialogFragment)this.owner;
                DeletePlaylistDialogFragment.Companion deletePlaylistCompanion = DeletePlaylistDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(deletePlaylistDialogFragment, "this$0");
                Analytics.logEvent("cancel");
                deletePlaylistDialogFragment.dismiss();
                return;
            // Only tag 5 reaches here, since the constructors set no value other than 0 to 5.
            default:
                RemoveSongDialogFragment removeSongDialogFragment = (RemoveSongDialogFragment)this.owner;
                RemoveSongDialogFragment.Companion removeSongCompanion = RemoveSongDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(removeSongDialogFragment, "this$0");
                Analytics.logEvent("cancel");
                removeSongDialogFragment.dismiss();
                return;
        }
    }
}

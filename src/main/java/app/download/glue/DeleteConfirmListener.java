/*
 * Handles the positive button of two confirmation dialogs with one class: a type tag set by the
 * constructor picks the branch onClick runs and how the two untyped fields are cast back. Type 0
 * holds a download-delete dialog and a string, and forwards the string to that dialog's listener.
 * Type 1 holds a song and a remove-song dialog, and forwards the song. Each branch logs its own
 * analytics event first, even when no listener is set.
 */
package app.download.glue;

import android.content.DialogInterface;

import analytics.Analytics;
import app.ui.library.RemoveSongDialogFragment;
import cc.elrotia.app.ui.download.DeleteDownloadDialogFragment;
import cc.elrotia.app.vo.SongEntity;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The (DeleteDownloadDialogFragment, String) constructor sets 0 and the (SongEntity,
     * RemoveSongDialogFragment) constructor sets 1; any value other than 0 takes the default
     * branch.
     */
    public final int type;

    /**
     * The runtime classes of first and second must match the constructor that set type, because
     * onClick casts them by type alone.
     */
    public final Object first;

    public final Object second;

    public DeleteConfirmListener(DeleteDownloadDialogFragment deleteDownloadDialogFragment, String str) {
        this.type = 0;
        this.first = deleteDownloadDialogFragment;
        this.second = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                DeleteDownloadDialogFragment deleteDownloadDialogFragment = (DeleteDownloadDialogFragment) this.first;
                String str = (String) this.second;
                Analytics.logEvent("delete_sure");
                DeleteDownloadDialogFragment.DeleteConfirmListener onDeleteListener = deleteDownloadDialogFragment.getListener();
                if (onDeleteListener != null) {
                    onDeleteListener.onConfirm(str);
                }
                break;
            // Reached for type 1. A null song skips the listener, but the event has already been
            // logged.
            default:
                SongEntity songEntity = (SongEntity) this.first;
                RemoveSongDialogFragment removeSongDialogFragment = (RemoveSongDialogFragment) this.second;
                Analytics.logEvent("remove_sure");
                if (songEntity != null) {
                    RemoveSongDialogFragment.OnRemoveSongListener onRemoveSongListener = removeSongDialogFragment.getListener();
                    if (onRemoveSongListener != null) {
                        onRemoveSongListener.onRemove(songEntity);
                        break;
                    }
                }
                break;
        }
    }

    public DeleteConfirmListener(SongEntity songEntity, RemoveSongDialogFragment removeSongDialogFragment) {
        this.type = 1;
        this.first = songEntity;
        this.second = removeSongDialogFragment;
    }
}

/*
 * Confirms a playlist deletion from a dialog button by logging an analytics event and handing the
 * playlist to the dialog's delete listener.
 */
package app.ui.library;

import android.content.DialogInterface;

import analytics.Analytics;

import cc.elrotia.app.vo.PlaylistEntity;
import kotlin.jvm.internal.Intrinsics;

public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    public final PlaylistEntity playlist;
    public final DeletePlaylistDialogFragment fragment;

    public DeletePlaylistClickListener(PlaylistEntity playlistEntity, DeletePlaylistDialogFragment deletePlaylistDialogFragment) {
        this.playlist = playlistEntity;
        this.fragment = deletePlaylistDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlaylistEntity playlistEntity = this.playlist;
        DeletePlaylistDialogFragment deletePlaylistDialogFragment = this.fragment;
        DeletePlaylistDialogFragment.Companion companion = DeletePlaylistDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(deletePlaylistDialogFragment, "this$0");
        // Logged on every click, even when there is no playlist or listener to notify.
        Analytics.logEvent("remove_sure");
        // A null playlist or an unset listener makes the click do nothing beyond the log; the
        // button index is not consulted.
        if (playlistEntity != null) {
            DeletePlaylistDialogFragment.OnDeletePlaylistListener onDeletePlaylistListener = deletePlaylistDialogFragment.listener;
            if (onDeletePlaylistListener != null) {
                onDeletePlaylistListener.onDelete(playlistEntity);
            }
        }
    }
}

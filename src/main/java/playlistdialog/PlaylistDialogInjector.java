package playlistdialog;

import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment;

/**
 * HiltBottomSheetFragment casts its generated component to this type and injects through it once
 * per fragment instance.
 */
public interface PlaylistDialogInjector {
    /**
     * Injects dependencies into the given fragment.
     *
     * @param fragment The fragment for injection.
     *
     */
    void inject(CreatePlaylistDialogFragment fragment);
}

/*
 * Contract a component fulfils to inject the add-to-playlist screen.
 */
package app.ui.library;

import cc.elrotia.app.ui.playlist.AddToPlaylistFragment;

public interface AddToPlaylistInjector {

    void injectAddToPlaylist(AddToPlaylistFragment fragment);
}

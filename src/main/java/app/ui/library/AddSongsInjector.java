/*
 * Contract a component fulfils to inject dependencies into the add-songs screen.
 */
package app.ui.library;

import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;

public interface AddSongsInjector {

    void injectAddSongs(AddSongsToPlaylistFragment fragment);
}

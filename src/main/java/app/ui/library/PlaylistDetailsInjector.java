/*
 * Contract a component fulfils to inject the playlist details screen.
 */
package app.ui.library;

import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;

public interface PlaylistDetailsInjector {

    void injectPlaylistDetails(PlaylistDetailsFragment fragment);
}

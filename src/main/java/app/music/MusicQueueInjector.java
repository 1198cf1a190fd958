package app.music;

import cc.elrotia.app.ui.homeMusic.ui.TopArtistListFragment;

/**
 * Injects dependencies into the given TopArtistListFragment.
 */
public interface MusicQueueInjector {
    void injectTopArtistListFragment(TopArtistListFragment topArtistListFragment);
}

package app.music;

import cc.elrotia.app.ui.homeMusic.ui.MusicByArtistFragment;

/**
 * Injects dependencies into the given MusicByArtistFragment.
 */
public interface MusicPlayerInjector {
    void injectMusicByArtistFragment(MusicByArtistFragment musicByArtistFragment);
}

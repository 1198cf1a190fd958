package app.music;

import cc.elrotia.app.ui.homeMusic.ui.MusicPlaylistFragment;

/**
 * Injects dependencies into the given MusicPlaylistFragment.
 */
public interface MusicListInjector {
    void injectMusicPlaylistFragment(MusicPlaylistFragment musicPlaylistFragment);
}

package app.music;

import cc.elrotia.app.ui.homeMusic.ui.MoreGenreFragment;

/**
 * Injects dependencies into the given MoreGenreFragment.
 */
public interface MusicSearchInjector {
    void injectMoreGenreFragment(MoreGenreFragment moreGenreFragment);
}

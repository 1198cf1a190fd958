package app.player.tasks;

import cc.elrotia.app.ui.player.PlayerFragment;

/**
 * Injects dependencies into the given PlayerFragment.
 */
public interface PlayerTaskInjector {
    void injectPlayerFragment(PlayerFragment playerFragment);
}

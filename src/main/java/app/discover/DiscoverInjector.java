package app.discover;

import cc.elrotia.app.ui.discover.DiscoverFragment;

/**
 * Injects dependencies into the given DiscoverFragment.
 */
public interface DiscoverInjector {
    void injectDiscoverFragment(DiscoverFragment discoverFragment);
}

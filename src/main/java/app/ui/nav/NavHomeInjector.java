package app.ui.nav;

import cc.elrotia.app.ui.me.MeFragment;

/**
 * Implemented by the component returned from the fragment's generatedComponent(), which casts to it.
 */
public interface NavHomeInjector {

    void injectMeFragment(MeFragment fragment);
}

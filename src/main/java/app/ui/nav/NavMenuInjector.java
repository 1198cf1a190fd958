package app.ui.nav;

import cc.elrotia.app.ui.me.HowToUseFragment;

/**
 * Implemented by the component returned from the fragment's generatedComponent(), which casts to it.
 */
public interface NavMenuInjector {

    void injectHowToUseFragment(HowToUseFragment fragment);
}

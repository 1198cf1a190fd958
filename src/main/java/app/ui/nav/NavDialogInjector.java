package app.ui.nav;

import cc.elrotia.app.ui.me.SettingsFragment;

/**
 * Implemented by the component returned from the fragment's generatedComponent(), which casts to it.
 */
public interface NavDialogInjector {

    void injectSettingsFragment(SettingsFragment fragment);
}

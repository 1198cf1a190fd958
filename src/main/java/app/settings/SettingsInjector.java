package app.settings;

import cc.elrotia.app.ui.me.SettingsFragment;

/**
 * Injects dependencies into the given SettingsFragment.
 */
public interface SettingsInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}

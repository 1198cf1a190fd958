package app.settings;

import cc.elrotia.app.ui.tutorial.TutorialFragment;

/**
 * Injects dependencies into the given TutorialFragment.
 */
public interface SettingsDialogInjector {
    void injectTutorialFragment(TutorialFragment tutorialFragment);
}

package app.startup;

import cc.elrotia.app.push.BootCompleteReceiver;

/**
 * Injects the boot receiver from the application component.
 */
public interface StartupEntryPoint {
    void injectBootCompleteReceiver(BootCompleteReceiver bootCompleteReceiver);
}

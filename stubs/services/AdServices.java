// Stand-in for the ads-SDK service registry singleton (ads-SDK internal that no served package holds).
package services;

import java.util.function.Supplier;

import settings.SettingsStore;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    private final SettingsStore settingsStore = new SettingsStore();

    public final Supplier<SettingsStore> settingsSource = () -> settingsStore;

    private AdServices() {
    }
}

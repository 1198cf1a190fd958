// Stand-in for the ads-SDK store of the app's ad settings (ads-SDK internal that no served package holds).
package settings;

public final class SettingsStore {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public boolean enabled;
    }
}

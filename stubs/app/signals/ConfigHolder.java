// Stand-in for the ads SDK's internal configuration singleton.
package app.signals;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();

    public final Flags flags = new Flags();
}

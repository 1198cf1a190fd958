// Stand-in for the ads SDK's internal signals switch.
package app.signals;

public final class SignalsConfig {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}

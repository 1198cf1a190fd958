// Stand-in for the ads-SDK flag configuration singleton (ads-SDK internal that no served package holds).
package app.media;

import java.util.HashMap;
import java.util.Map;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final Flags flags = new Flags();

    /** Flag values: an override set here, else the flag's default. */
    public static final class Flags {
        public final Map<AdFlag<?>, Object> overrides = new HashMap<>();

        @SuppressWarnings("unchecked")
        public synchronized <T> T get(AdFlag<T> flag) {
            return overrides.containsKey(flag) ? (T) overrides.get(flag) : flag.defaultValue;
        }
    }
}

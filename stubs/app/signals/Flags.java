// Stand-in for the ads SDK's internal flag set and flag values.
package app.signals;

import java.util.HashMap;
import java.util.Map;

public final class Flags {
    public static final Flag<Boolean> ERROR_MODE_FLAG = new Flag<>("error_mode", false);
    public static final Flag<Boolean> SHOWN_CALLBACK_FLAG = new Flag<>("shown_callback", false);

    public final Map<Flag<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(Flag<T> flag) {
        return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
    }
}

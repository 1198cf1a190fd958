// Stand-in for Remote Config's internal parameter lookup (private in the SDK): reads activated and default values through the public API.
package app.config;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class ParameterHandler {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final Map<String, String> activatedCache = new HashMap<>();
    public final Map<String, String> defaultsCache = new HashMap<>();

    /**
     * Both caches are filled once here from getAll(), so values activated later are not seen,
     * unlike the SDK's handler, which reads its config caches on each lookup.
     */
    public ParameterHandler(FirebaseRemoteConfig remoteConfig) {
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : remoteConfig.getAll().entrySet()) {
            int source = entry.getValue().getSource();
            if (source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                activatedCache.put(entry.getKey(), entry.getValue().asString());
            } else if (source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT) {
                defaultsCache.put(entry.getKey(), entry.getValue().asString());
            }
        }
    }

    public static String getStringFromCache(Map<String, String> cache, String key) {
        return cache.get(key);
    }

    public static Map<String, String> getConfigs(Map<String, String> cache) {
        return cache;
    }

    /** The app registers no config listeners, so a read notifies nobody. */
    public void notifyListeners(String key, Map<String, String> configs) {
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}

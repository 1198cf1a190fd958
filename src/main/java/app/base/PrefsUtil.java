/*
 * Writes one boolean preference; apply() updates memory at once and saves to disk in the
 * background.
 */
package app.base;

import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void saveBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
}

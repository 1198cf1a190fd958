/*
 * Static helpers over one private SharedPreferences file, fetched on each call from the context
 * that b.a() returns. The put and get methods store keys under a fixed package-style prefix
 * formatted with Locale.US, so putInt(x, 5) and getInt2(x, 0) share one entry. Writes use apply(),
 * which saves in the background, and the getters return their default when the key is absent.
 * removeValue deletes the key exactly as passed, without that prefix.
 */
package app.reporting;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * SharePrefs wrapper.
 */
public final class PrefsStore {
    public static void removeValue(String str) {
        com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove(str).apply();
    }

    public static void putInt(String str, int i) {
        SharedPreferences.Editor edit = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
        edit.putInt(String.format(Locale.US, "com.flurry.sdk.%s", str), i);
        edit.apply();
    }

    public static void putLong(String str, long j) {
        SharedPreferences.Editor edit = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
        edit.putLong(String.format(Locale.US, "com.flurry.sdk.%s", str), j);
        edit.apply();
    }

    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
        edit.putString(String.format(Locale.US, "com.flurry.sdk.%s", str), str2);
        edit.apply();
    }

    /**
     * A key stored under another type makes the getter throw ClassCastException, as
     * SharedPreferences does.
     */
    public static int getInt2(String str, int i) {
        SharedPreferences sharedPreferences = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(String.format(Locale.US, "com.flurry.sdk.%s", str), i);
    }

    public static long getLong2(String str, long j) {
        SharedPreferences sharedPreferences = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(String.format(Locale.US, "com.flurry.sdk.%s", str), j);
    }

    public static String getString2(String str, String str2) {
        SharedPreferences sharedPreferences = com.flurry.sdk.b.a().getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        return sharedPreferences.getString(String.format(Locale.US, "com.flurry.sdk.%s", str), str2);
    }
}

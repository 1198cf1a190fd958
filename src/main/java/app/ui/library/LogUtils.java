/*
 * Logs a warning under the given tag: the message followed by the number.
 */
package app.ui.library;

import android.util.Log;

public final class LogUtils {
    public static void warnWithMessage(int capacity, String message, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }
}

// Stand-in for the ads-SDK client log (ads-SDK internal that no served package holds).
package logging;

import android.util.Log;

public final class FileNameBuilder {
    private static final String TAG = "Ads";

    private FileNameBuilder() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logFailure(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}

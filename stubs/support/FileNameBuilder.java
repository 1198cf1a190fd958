// Stand-in for the ads SDK's internal error log that its ad views write to.
package support;

import android.util.Log;

public final class FileNameBuilder {
    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

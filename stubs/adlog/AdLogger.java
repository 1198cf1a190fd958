// Stand-in for the Google Mobile Ads SDK's internal logger.
package adlog;

public class AdLogger {
    public static void error(String message, Throwable error) {
        android.util.Log.e("Ads", message, error);
    }
}

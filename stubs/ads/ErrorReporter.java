// Stand-in for the Google Mobile Ads SDK's internal crash reporter.
package ads;

public class ErrorReporter {
    public final android.content.Context context;
    public final String versionInfo;

    public ErrorReporter(android.content.Context context, String versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }

    public static ErrorReporter create(android.content.Context context, String versionInfo) {
        return new ErrorReporter(context, versionInfo);
    }

    public void report(Throwable error, String where) {
        android.util.Log.w("ErrorReporter", where, error);
    }
}

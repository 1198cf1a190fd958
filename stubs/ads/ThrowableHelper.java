// Stand-in for the Google Mobile Ads SDK's internal suppressed-exception helper.
package ads;

public class ThrowableHelper {
    public static final ThrowableHelper instance = new ThrowableHelper();

    public void suppress(Throwable error, Throwable suppressed) {
        error.addSuppressed(suppressed);
    }
}

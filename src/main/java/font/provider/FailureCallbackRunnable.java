/*
 * A Runnable that, when run, reports a font request failure code to its callback; only the
 * callback and the reason are kept from the constructor.
 */
package font.provider;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class FailureCallbackRunnable implements Runnable {
    public final FontRequestCallback mCallback;
    public final int mFailureReason;

    public FailureCallbackRunnable(LibraryMediaDao libraryMediaDao, FontRequestCallback status, int failureReason) {
        this.mCallback = status;
        this.mFailureReason = failureReason;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback must be a TypefaceCompat.ResourcesCallbackAdapter, or the cast throws
        // ClassCastException.
        FontRequestCallback status = this.mCallback;
        int failureReason = this.mFailureReason;
        ((TypefaceCompat.ResourcesCallbackAdapter) status).onTypefaceRequestFailed(failureReason);
    }
}

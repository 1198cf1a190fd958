package font.provider;

import graphics.TypefaceHelper;

import resources.ResourceFonts;

/**
 * Reports a font load failure code to the callback held by a Status, meant to be posted to another
 * thread.
 */
public class FailureCallbackRunnable implements Runnable {
    public final Status mCallback;
    public final int mFailureReason;

    public FailureCallbackRunnable(LibraryMediaDao libraryMediaDao, Status status, int failureReason) {
        this.mCallback = status;
        this.mFailureReason = failureReason;
    }

    @Override // java.lang.Runnable
    public void run() {
        Status status = this.mCallback;
        int failureReason = this.mFailureReason;
        // The Status must be a TypefaceHelper.CallbackAdapter, or this cast throws. A null
        // callback drops the failure silently.
        ResourceFonts.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) status).callback;
        if (fontCallback != null) {
            fontCallback.deliverFailure(failureReason);
        }
    }
}

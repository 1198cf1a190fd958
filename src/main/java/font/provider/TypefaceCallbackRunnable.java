/*
 * A Runnable that, when run, hands a retrieved typeface to its font request callback; only the
 * callback and the typeface are kept from the constructor.
 */
package font.provider;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class TypefaceCallbackRunnable implements Runnable {
    public final FontRequestCallback mCallback;
    public final Typeface mTypeface;

    public TypefaceCallbackRunnable(LibraryMediaDao libraryMediaDao, FontRequestCallback status, Typeface typeface) {
        this.mCallback = status;
        this.mTypeface = typeface;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback must be a TypefaceCompat.ResourcesCallbackAdapter, or the cast throws
        // ClassCastException.
        FontRequestCallback status = this.mCallback;
        Typeface typeface = this.mTypeface;
        ((TypefaceCompat.ResourcesCallbackAdapter) status).onTypefaceRetrieved(typeface);
    }
}

package font.provider;

import android.graphics.Typeface;

import graphics.TypefaceHelper;

import resources.ResourceFonts;

/**
 * Hands a loaded typeface to the callback held by a Status, meant to be posted to another thread.
 */
public class TypefaceCallbackRunnable implements Runnable {
    public final Status mCallback;
    public final Typeface mTypeface;

    public TypefaceCallbackRunnable(LibraryMediaDao libraryMediaDao, Status status, Typeface typeface) {
        this.mCallback = status;
        this.mTypeface = typeface;
    }

    @Override // java.lang.Runnable
    public void run() {
        Status status = this.mCallback;
        Typeface typeface = this.mTypeface;
        // The Status must be a TypefaceHelper.CallbackAdapter, or this cast throws. A null
        // callback drops the typeface silently.
        ResourceFonts.FontCallback fontCallback = ((TypefaceHelper.CallbackAdapter) status).callback;
        if (fontCallback != null) {
            fontCallback.deliverTypeface(typeface);
        }
    }
}

// Stand-in for an internal ad-error wrapper of the Google Mobile Ads SDK version the app was built with (not served).
package com.google.android.gms.internal.ads;

public final class zzedw extends Exception {
    public final int mode;
    public final Object error;

    public zzedw(int mode, Object error) {
        super(String.valueOf(error));
        this.mode = mode;
        this.error = error;
    }
}

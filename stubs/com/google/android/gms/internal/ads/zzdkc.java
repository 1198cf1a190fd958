// Stand-in for the internal "ad failed to show" exception of the Google Mobile Ads SDK version the app was built with (not served).
package com.google.android.gms.internal.ads;

public final class zzdkc extends Exception {
    public zzdkc(String message) {
        super(message);
    }

    public zzdkc(Throwable cause) {
        super(cause);
    }
}

// Stand-in for an internal settings class of the Google Mobile Ads SDK version the app was built with (not served).
package com.google.android.gms.internal.ads;

public final class zzhz {
}

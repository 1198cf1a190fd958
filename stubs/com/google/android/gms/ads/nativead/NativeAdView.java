// Stand-in for the Google Mobile Ads SDK's native ad view (no served version has this API): a plain frame with no ad delegate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import app.signals.AdViewDelegate;

public class NativeAdView extends FrameLayout {
    public AdViewDelegate delegate;

    public NativeAdView(Context context) {
        super(context);
    }
}

// Stand-in for the Google Mobile Ads SDK (no served version has this API): it loads no ads.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}

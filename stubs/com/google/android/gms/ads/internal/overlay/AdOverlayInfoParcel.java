// Stand-in for the Google Mobile Ads SDK's AdOverlayInfoParcel (no served version has the members the app reads).
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import app.overlay.LauncherInfo;
import app.signals.AdClickListener;
import app.signals.AdEventListener;

public final class AdOverlayInfoParcel implements Parcelable {
    public LauncherInfo a;
    public AdClickListener b;
    public Object c;
    public Host d;
    public Object i;
    public int k;
    public VersionInfo m;
    public AdEventListener y;

    public interface Host {
        Activity getActivity();
    }

    public static final class VersionInfo {
        public boolean d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
    }
}

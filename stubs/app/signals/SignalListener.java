// Stand-in for an ads SDK internal listener that is handed an ads settings value.
package app.signals;

import com.google.android.gms.internal.ads.zzhz;

public interface SignalListener {
    void onNativeAd(zzhz value);
}

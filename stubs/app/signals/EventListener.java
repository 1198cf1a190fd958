// Stand-in for an ads-SDK listener of named task events (ads-SDK internal that no served package holds).
package app.signals;

import com.google.android.gms.internal.ads.h0_2;

public interface EventListener {
    void onEvent(h0_2 source, String name, Throwable throwable);
}

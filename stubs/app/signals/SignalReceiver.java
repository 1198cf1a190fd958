// Stand-in for an ads SDK internal receiver of an ads settings value.
package app.signals;

import com.google.android.gms.internal.ads.zzhz;

public interface SignalReceiver {
    void receive(zzhz value);
}

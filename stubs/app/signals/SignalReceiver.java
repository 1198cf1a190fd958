// Stand-in for an ads SDK internal receiver of an ads settings value.
package app.signals;

import com.google.android.gms.internal.ads.zzhz;

public interface SignalReceiver {
    /** The receiver's handler, as DispatchWrapper names it. */
    void onLoadFailed(zzhz value);

    /** TaggedHolder hands the value on under this name. */
    default void receive(zzhz value) {
        onLoadFailed(value);
    }
}

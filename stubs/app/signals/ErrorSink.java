// Stand-in for the ads SDK's internal error listener.
package app.signals;

import com.google.android.gms.internal.ads.zzedw;

public interface ErrorSink {
    void onError(zzedw error);
}

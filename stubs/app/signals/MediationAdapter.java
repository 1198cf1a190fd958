// Stand-in for the ads SDK's internal mediation adapter interface.
package app.signals;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MediationAdapter {
    boolean show(IObjectWrapper context);

    boolean showFallback(IObjectWrapper context);
}

// Stand-in for the ads SDK's internal mediation adapter wrapper.
package app.signals;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class MediationAdapter {
    /** The mediation network's adapter that this wraps. */
    public Object adapter;

    public abstract boolean show(IObjectWrapper context);

    public abstract boolean showFallback(IObjectWrapper context);
}

// Stand-in for the ads SDK's internal service-connection state.
package app.signals;

import android.content.Context;

public final class ConnectionState {
    public final Object lock = new Object();
    public final Context context;
    public ServiceClient client;

    public ConnectionState(Context context) {
        this.context = context;
    }
}

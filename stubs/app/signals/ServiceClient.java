// Stand-in for the ads SDK's internal service client; there is no ads service here, so a
// connection attempt fails at once.
package app.signals;

import android.content.Context;
import android.os.Looper;

public final class ServiceClient {
    public final Context context;
    public final Looper looper;
    public final ConnectionCallback callback;
    public final ConnectionFailureListener failureListener;

    public ServiceClient(Context context, Looper looper, ConnectionCallback callback, ConnectionFailureListener failureListener) {
        this.context = context;
        this.looper = looper;
        this.callback = callback;
        this.failureListener = failureListener;
    }

    public void connect() {
        failureListener.onConnectionFailed();
    }
}

/*
 * Registers a NetworkStateCallback for a default NetworkRequest with the ConnectivityManager from
 * l_2.n(). It reuses the owner's callback in field v, or creates one and stores it there first.
 * Running through SafeRunnable means failures are logged, not thrown.
 */
package app.reporting;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class NetworkCallbackTask extends SafeRunnable {

    public final com.flurry.sdk.l_2 owner;

    public NetworkCallbackTask(com.flurry.sdk.l_2 resource) {
        this.owner = resource;
    }

    @Override
    public final void execute() {
        ConnectivityManager manager = com.flurry.sdk.l_2.n();
        NetworkRequest request = new NetworkRequest.Builder().build();
        NetworkStateCallback networkCallback = this.owner.v;
        if (networkCallback == null) {
            networkCallback = new NetworkStateCallback(this.owner);
        }
        NetworkStateCallback v = networkCallback;
        this.owner.v = v;
        manager.registerNetworkCallback(request, v);
    }
}

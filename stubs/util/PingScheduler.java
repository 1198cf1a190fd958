// Stand-in for the ads-SDK offline ping sender service (ads-SDK internal that no served package holds).
package util;

import android.os.RemoteException;

import dynamic.ContextWrapper;

public interface PingScheduler {
    void schedule(ContextWrapper<?> context) throws RemoteException;
}

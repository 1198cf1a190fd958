// Stand-in for Play Core's internal IAppUpdateService binder proxy.
package common;

import android.os.IBinder;

public class UpdateServiceProxy implements UpdateServiceInterface {
    public final IBinder remote;

    public UpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

// Stand-in for the Play services internal logging service proxy.
package logging;

import android.os.IBinder;
import android.os.IInterface;

import ads.RemoteProxy;

public class LoggingService extends RemoteProxy implements IInterface {
    public LoggingService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.ICommonService");
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

// Stand-in for the Play services internal logging service client.
package logging;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

public class LoggingClient extends BaseGmsClient<LoggingService> implements Api.AnyClient {
    public LoggingClient(Context context, Looper looper) {
        super(context, looper, 39, null, null, null);
    }

    @Override
    protected LoggingService createServiceInterface(IBinder binder) {
        return new LoggingService(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }
}

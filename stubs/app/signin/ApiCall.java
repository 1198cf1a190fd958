// Stand-in for the Play services TaskApiCall and its builder (the builder's remote call is not public).
package app.signin;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCall {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int method;

    public ApiCall(Feature[] features, boolean autoResolve, int method) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.method = method;
    }

    public abstract void execute(Api.AnyClient client, TaskCompletionSource taskCompletionSource);

    public static final class Builder {
        public RemoteCall remoteCall;
    }

    public static final class RemoteCall {
        public Object data;
    }
}

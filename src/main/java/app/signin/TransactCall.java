/*
 * Sends a logging payload to a remote service as a one-way binder transaction, then completes the
 * task with null once it is sent. execute takes the payload from the builder's remote call and
 * writes the proxy's interface token and the payload into a parcel. It transacts the parcel and
 * recycles it even if transact throws. Any throwable, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import ads.RemoteProxy;

import clientcore.LogPayload;
import clientcore.LoggingOptions;

import logging.LoggingApi;
import logging.LoggingClient;
import logging.LoggingService;

import parcelutil.ParcelSupport;

public final class TransactCall extends ApiCall {
    public final ApiCall.Builder listener;

    public TransactCall(ApiCall.Builder listener, Feature[] features, boolean autoResolve, int method) {
        super(features, autoResolve, method);
        this.listener = listener;
    }

    @Override
    public final void execute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) {
        try {
            LogPayload data = (LogPayload) listener.remoteCall.data;
            BaseGmsClient baseClient = (LoggingClient) client;
            Api<LoggingOptions> api = LoggingApi.api;
            RemoteProxy proxy = (LoggingService) baseClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int version = ParcelSupport.version;
            // A leading int marks presence: 0 alone means no payload, and 1 is followed by the
            // payload's own parcel form.
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 is sent with flag 1, IBinder.FLAG_ONEWAY, so no reply parcel
                // is passed and the call does not wait for the service.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskCompletionSource.setResult(null);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Converts an IBinder into an UpdateServiceInterface for callers that only know BinderConverter. A
 * null binder gives null. INSTANCE is one shared instance that keeps no state.
 */
package app.indicator;

import android.os.IBinder;
import android.os.IInterface;

import common.BinderConverter;
import common.UpdateServiceInterface;
import common.UpdateServiceProxy;

public final class AppUpdateServiceConverter implements BinderConverter {
    public static final AppUpdateServiceConverter INSTANCE= new AppUpdateServiceConverter();

    @Override public final Object asInterface(IBinder iBinder) {
        UpdateServiceInterface service;
        if (iBinder == null) {
            service= null;
        } else {
            IInterface queryLocalInterface= iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // A local object that already implements the interface is used as is. Any other
            // result, including null for a remote binder, gets a new proxy wrapped around the
            // binder.
            service= queryLocalInterface instanceof UpdateServiceInterface ? (UpdateServiceInterface) queryLocalInterface : new UpdateServiceProxy(iBinder);
        }
        return service;
    }
}

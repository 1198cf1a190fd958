package cc.elrotia.app;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Field;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part that Robolectric leaves out, registered for every test in robolectric.properties:
 * as Android's ActivityThread does, the content providers of the manifest (FirebaseInitProvider
 * among them) are created before the body of the Application's onCreate runs, and a service of the
 * manifest is created when it is first bound.
 */
@Implements(Application.class)
public class ShadowHostApplication extends ShadowApplication {
    @RealObject private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        // Each test is a new process: no FirebaseApp and no Remote Config values are left from an earlier one
        FirebaseApp.clearInstancesForTest();
        ConfigCacheClient.clearInstancesForTest();
        ConfigStorageClient.clearInstancesForTest();
        // nor the local broadcast receivers of an earlier test's activities
        Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        localBroadcasts.setAccessible(true);
        localBroadcasts.set(null, null);
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(),
                PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // A bind intent carries the action of the service's filter, as MediaBrowser's does.
        Intent query = new Intent().setPackage(application.getPackageName());
        for (ResolveInfo resolved : application.getPackageManager().queryIntentServices(query, PackageManager.GET_RESOLVED_FILTER)) {
            ServiceInfo service = resolved.serviceInfo;
            Intent intent = new Intent(resolved.filter == null ? null : resolved.filter.getAction(0))
                    .setComponent(new ComponentName(service.packageName, service.name));
            setComponentNameAndServiceForBindService(intent.getComponent(), new ServiceBinder(intent));
        }
    }

    /** Creates its service on the first use and hands on the service's own binder. */
    private static final class ServiceBinder extends Binder {
        private final Intent intent;
        private IBinder binder;

        ServiceBinder(Intent intent) {
            this.intent = intent;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            if (binder == null) {
                try {
                    Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().get();
                    binder = service.onBind(intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return binder.queryLocalInterface(descriptor);
        }
    }
}

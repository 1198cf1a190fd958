// Stand-in for the ads SDK's internal service registry singleton.
package adsinternal;

import android.content.Context;
import android.os.HandlerThread;

import ads.AppEnvironment;
import app.launch.AdLauncher;
import app.util.IntentHelper;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final ContextHolder contextHolder = new ContextHolder();
    public final AppEnvironment environment = new AppEnvironment();
    public final AdLauncher adLauncher = new AdLauncher();
    public final IntentHelper intentHelper = new IntentHelper();
    public final HandlerThread backgroundThread = new HandlerThread("AdServices");

    private AdServices() {
        backgroundThread.start();
    }

    public static final class ContextHolder {
        public Context context;

        public Context getContext() {
            return context;
        }
    }
}

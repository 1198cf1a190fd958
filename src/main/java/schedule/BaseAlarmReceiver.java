/*
 * Injects AlarmNotificationReceiver once per receiver instance on its first onReceive, using the
 * application component reached through the broadcast's context. The check, lock, check on the
 * volatile flag keeps concurrent broadcasts from injecting twice. The flag is set only after
 * injection returns, so a failed attempt is tried again on the next broadcast.
 */
package schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.startup.StartupInjector;
import cc.elrotia.app.push.AlarmNotificationReceiver;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of AlarmNotificationReceiver: injects it from the application component on the first
 * broadcast.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((StartupInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectAlarmNotificationReceiver((AlarmNotificationReceiver) this);
                    injected = true;
                }
            }
        }
    }
}

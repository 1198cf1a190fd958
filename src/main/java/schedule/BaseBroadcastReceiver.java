/*
 * Injects BootCompleteReceiver once per instance on the first broadcast it receives, through the
 * application component found from the given context. The volatile flag is checked again inside
 * the lock so that only one thread injects, and it is raised only after injection returns, so an
 * attempt that throws is repeated on the next call.
 */
package schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.startup.StartupEntryPoint;
import cc.elrotia.app.push.BootCompleteReceiver;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of BootCompleteReceiver: injects its fields from the application component on the
 * first broadcast.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((StartupEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectBootCompleteReceiver((BootCompleteReceiver) this);
                    injected = true;
                }
            }
        }
    }
}

/*
 * On any broadcast, ignoring the intent and context, queues work through the owner's runAsync. The
 * work calls getCellularData with a null signal strength and then refresh, unlike
 * SignalStrengthListener, which passes a real strength.
 */
package app.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SdkBroadcastReceiver extends BroadcastReceiver {

    public final com.flurry.sdk.av owner;

    public SdkBroadcastReceiver(com.flurry.sdk.av resource) {
        this.owner = resource;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.runAsync(() -> { this.owner.getCellularData(null); this.owner.refresh(); });
    }
}

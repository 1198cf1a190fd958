package app.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Every broadcast triggers the same static call as SignalStrengthListener, but passes null instead
 * of a signal strength.
 */
public final class SdkBroadcastReceiver extends BroadcastReceiver {

    public final com.flurry.sdk.l_2 owner;

    public SdkBroadcastReceiver(com.flurry.sdk.l_2 resource) {
        this.owner = resource;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.flurry.sdk.l_2.l(this.owner, null);
    }
}

/*
 * Forwards signal-strength changes to the owner at most once per hour; since lastSignalTime starts
 * at 0, the first change is always forwarded. Forwarding queues getCellularData with the new
 * strength, then refresh.
 */
package app.reporting;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {

    public final com.flurry.sdk.av owner;
    public long lastSignalTime;

    public SignalStrengthListener(com.flurry.sdk.av resource) {
        this.owner = resource;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        long currentTimeMillis = System.currentTimeMillis();

        // report at most once per hour
        if (currentTimeMillis - this.lastSignalTime > 3600000) {
            // Recording the time before queueing drops the rest of a burst: changes at minute 0
            // and minute 30 forward only the first, and a change at minute 61 is forwarded again.
            this.lastSignalTime = currentTimeMillis;
            this.owner.runAsync(() -> { this.owner.getCellularData(signalStrength); this.owner.refresh(); });
        }
    }
}

package app.reporting;

import com.flurry.sdk.f1_2;

public final class TimeZoneReport extends ChainedReport {
    /**
     * Wraps timeZoneData and tags it with the TIMEZONE event type.
     */
    public TimeZoneReport(TimeZoneData timeZoneData) {
        super(timeZoneData);
    }

    @Override
    public final f1_2 getEventType() {
        return f1_2.TIMEZONE;
    }
}

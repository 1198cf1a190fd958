/*
 * Chained report built around the given TimeZoneData, whose getEventType returns jo.A.
 */
package app.reporting;

import com.flurry.sdk.jo;

public final class TimeZoneReport extends ChainedReport {
    public TimeZoneReport(TimeZoneData timeZoneData) {
        super(timeZoneData);
    }

    @Override
    public final jo getEventType() {
        return jo.A;
    }
}

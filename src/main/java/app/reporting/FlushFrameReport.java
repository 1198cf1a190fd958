/*
 * Chained report whose getEventType returns jo.b; create wraps a new FlushFrame built from the
 * given flush mode and uuid.
 */
package app.reporting;

import com.flurry.sdk.jo;

public final class FlushFrameReport extends ChainedReport {
    public FlushFrameReport(Report report) {
        super(report);
    }

    @Override
    public final jo getEventType() {
        return jo.b;
    }

    public static FlushFrameReport create(int flushMode, String uuid) {
        FlushFrame reportFactory = new FlushFrame(flushMode, uuid);
        return new FlushFrameReport(reportFactory);
    }
}

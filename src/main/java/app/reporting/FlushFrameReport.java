package app.reporting;

import com.flurry.sdk.f1_2;

public final class FlushFrameReport extends ChainedReport {
    public FlushFrameReport(Report report) {
        super(report);
    }

    @Override
    public final f1_2 getEventType() {
        return f1_2.FLUSH_FRAME;
    }

    /**
     * Builds the FlushFrame payload from flushMode and uuid and wraps it with the FLUSH_FRAME
     * type.
     */
    public static FlushFrameReport create(int flushMode, String uuid) {
        FlushFrame reportFactory = new FlushFrame(flushMode, uuid);
        return new FlushFrameReport(reportFactory);
    }
}

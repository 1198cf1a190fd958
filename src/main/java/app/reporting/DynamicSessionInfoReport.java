package app.reporting;

import com.flurry.sdk.f1_2;

public final class DynamicSessionInfoReport extends ChainedReport {

    public DynamicSessionInfoReport(Report report) {
        super(report);
    }

    /**
     * Tags the wrapped report with the DYNAMIC_SESSION_INFO event type.
     */
    @Override
    public final f1_2 getEventType() {
        return f1_2.DYNAMIC_SESSION_INFO;
    }
}

/*
 * Chained report that wraps another report and whose getEventType returns jo.m.
 */
package app.reporting;

import com.flurry.sdk.jo;

public final class DynamicSessionInfoReport extends ChainedReport {

    public DynamicSessionInfoReport(Report report) {
        super(report);
    }

    @Override
    public final jo getEventType() {
        return jo.m;
    }
}

/*
 * A ChainedReport built over a given Report that reports the fixed type constant jo.C.
 */
package app.reporting;

public final class ReportingEvent extends ChainedReport {

    public ReportingEvent(Report report) {
        super(report);
    }

    @Override
    public final com.flurry.sdk.jo getType() {
        return com.flurry.sdk.jo.C;
    }
}

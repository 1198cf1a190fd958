/*
 * A ChainedReport built over a given Report that reports the fixed type constant jo.J.
 */
package app.reporting;

public final class ConsentEvent extends ChainedReport {

    public ConsentEvent(Report report) {
        super(report);
    }

    @Override
    public final com.flurry.sdk.jo getType() {
        return com.flurry.sdk.jo.J;
    }
}

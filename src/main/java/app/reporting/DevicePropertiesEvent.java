/*
 * A ChainedReport built over a given Report that reports the fixed type constant jo.i.
 */
package app.reporting;

public final class DevicePropertiesEvent extends ChainedReport {

    public DevicePropertiesEvent(Report report) {
        super(report);
    }

    @Override
    public final com.flurry.sdk.jo getType() {
        return com.flurry.sdk.jo.i;
    }
}

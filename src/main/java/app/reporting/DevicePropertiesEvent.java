package app.reporting;

public final class DevicePropertiesEvent extends ChainedReport {

    public DevicePropertiesEvent(Report report) {
        super(report);
    }

    @Override
    public final com.flurry.sdk.f1_2 getType() {
        return com.flurry.sdk.f1_2.DEVICE_PROPERTIES;
    }
}

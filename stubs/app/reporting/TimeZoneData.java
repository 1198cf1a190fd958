// Stand-in for the Flurry SDK's internal time-zone payload.
package app.reporting;

public final class TimeZoneData extends Report {
    public TimeZoneData() {
        super(0);
    }
}

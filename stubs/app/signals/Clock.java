// Stand-in for the ads-SDK media timestamp adjuster (ads-SDK internal that no served package holds).
package app.signals;

public class Clock {
    public long offset;

    public Clock(long offset) {
        this.offset = offset;
    }

    public long adjustTimestamp(long timestamp) {
        return timestamp + offset;
    }
}

// Stand-in for an ads-SDK per-key request count (ads-SDK internal that no served package holds).
package app.media;

public final class TrackedEntry {
    private int count;

    public synchronized int getCount() {
        return count;
    }
}

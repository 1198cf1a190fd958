// Stand-in for the Google Mobile Ads SDK's internal snapshot queue.
package ads;

public class SnapshotQueue {
    public final Object lock = new Object();
    public final Object snapshots = new java.util.ArrayList<ContentSnapshot>();

    @SuppressWarnings("unchecked")
    public void add(ContentSnapshot snapshot) {
        synchronized (lock) {
            ((java.util.List<ContentSnapshot>) snapshots).add(snapshot);
        }
    }
}

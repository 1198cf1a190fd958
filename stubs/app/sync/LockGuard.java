// Stand-in for datatransport's synchronization guard (SDK internal): a section run under its lock.
package app.sync;

public final class LockGuard {
    public interface Section {
        Object run();
    }
}

// Stand-in for the ads-SDK weak throwable key (ads-SDK internal that no served package holds).
package app.signals;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Equal to another key that holds the same throwable, so a probe key finds a stored one. */
public final class WeakKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakKey(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Throwable held = get();
        return held != null && held == ((WeakKey) obj).get();
    }
}

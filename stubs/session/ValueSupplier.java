// Stand-in for the ads SDK's supplier of the latest session per ad unit (CrossProcessLock).
package session;

public interface ValueSupplier {
    Object collectLatestMap();
}

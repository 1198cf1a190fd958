// Stand-in for the ads SDK's session of one ad unit (CrossProcessLock).
package session;

public class AdSession {
    public final AdUnit unit;
    public final int version;

    public AdSession(AdUnit unit, int version) {
        this.unit = unit;
        this.version = version;
    }
}

// Stand-in for the ads SDK's ad unit of a session (CrossProcessLock).
package session;

public class AdUnit {
    public final String adUnitId;

    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}

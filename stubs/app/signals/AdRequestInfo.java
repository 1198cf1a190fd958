// Stand-in for the ads SDK's internal ad-request info.
package app.signals;

public class AdRequestInfo {
    public int source;
}

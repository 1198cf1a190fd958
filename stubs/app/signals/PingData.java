// Stand-in for an ads-SDK offline ping (ads-SDK internal that no served package holds).
package app.signals;

public class PingData {
    public final long timestamp;
    public final String queryId;
    public final String url;
    public final int state;

    public PingData(long timestamp, String queryId, String url, int state) {
        this.timestamp = timestamp;
        this.queryId = queryId;
        this.url = url;
        this.state = state;
    }
}

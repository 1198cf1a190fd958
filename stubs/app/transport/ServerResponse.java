// Stand-in for datatransport's backend response (SDK internal): the wait before the next request.
package app.transport;

public final class ServerResponse {
    public final long nextRequestWaitMillis;

    public ServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}

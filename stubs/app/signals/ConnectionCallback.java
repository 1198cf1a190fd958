// Stand-in for the ads SDK's internal connected callback.
package app.signals;

public final class ConnectionCallback {
    public final ConnectionState state;
    public final ServiceRequest request;
    public final ResultFuture future;

    public ConnectionCallback(ConnectionState state, ServiceRequest request, ResultFuture future) {
        this.state = state;
        this.request = request;
        this.future = future;
    }
}

// Stand-in for the ads SDK's internal connection-failure listener.
package app.signals;

public final class ConnectionFailureListener {
    public final ConnectionState state;
    public final ResultFuture future;

    public ConnectionFailureListener(ConnectionState state, ResultFuture future) {
        this.state = state;
        this.future = future;
    }

    public void onConnectionFailed() {
        future.completeExceptionally(new IllegalStateException("ads service not available"));
    }
}

// Stand-in for the ads SDK's internal service-response future.
package app.signals;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<ServiceResponse> {
    public final ConnectionState state;

    public ResultFuture(ConnectionState state) {
        this.state = state;
    }
}

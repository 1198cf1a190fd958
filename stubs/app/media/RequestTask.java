// Stand-in for the ads-SDK task that runs one queued ad request (ads-SDK internal that no served package holds); with no ad service here every run fails.
package app.media;

import callbacks.Callbacks;

public class RequestTask<T> {
    public final RequestTracker tracker;
    public final QueueHandler handler;
    public final QueuedRequest request;

    public RequestTask(RequestTracker tracker, QueueHandler handler, QueuedRequest request) {
        this.tracker = tracker;
        this.handler = handler;
        this.request = request;
    }

    public void start(Callbacks callbacks) {
        callbacks.onFailure(new UnsupportedOperationException("No ad service to run the request"));
    }
}

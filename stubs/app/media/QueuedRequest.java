// Stand-in for an ads-SDK queued ad request (ads-SDK internal that no served package holds).
package app.media;

import app.signals.Task;

public class QueuedRequest implements Task {
    private final RequestKey key;

    public QueuedRequest(RequestKey key) {
        this.key = key;
    }

    public RequestKey getKey() {
        return key;
    }
}

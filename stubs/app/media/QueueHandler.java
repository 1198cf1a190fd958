// Stand-in for the ads-SDK handler bound to one request queue (ads-SDK internal that no served package holds).
package app.media;

public class QueueHandler {
    public final Object queue;

    public QueueHandler(Object queue) {
        this.queue = queue;
    }
}

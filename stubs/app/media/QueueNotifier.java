// Stand-in for the ads-SDK notifier that hands queue events to a handler (ads-SDK internal that no served package holds).
package app.media;

public class QueueNotifier {
    public QueueHandler handler;
}

// Stand-in for an ads-SDK count event posted to a renderer listener (ads-SDK internal that no served package holds).
package app.signals;

import app.trending.DispatchWrapper;

/** Delivers to the dispatcher's video listener or audio callback, whichever it holds; none drops it. */
public final class EventPost implements Runnable {
    private final DispatchWrapper dispatcher;
    private final int count;
    private final long time;

    public EventPost(DispatchWrapper dispatcher, int count, long time) {
        this.dispatcher = dispatcher;
        this.count = count;
        this.time = time;
    }

    public EventPost(DispatchWrapper dispatcher, int count, long time, Object unused) {
        this(dispatcher, count, time);
    }

    @Override
    public void run() {
        Object listener = dispatcher.second;
        if (listener instanceof HandlerListener) {
            ((HandlerListener) listener).onEvent(count, time);
        } else if (listener instanceof Callback) {
            ((Callback) listener).onEvent(count, time);
        }
    }
}

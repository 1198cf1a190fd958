// Stand-in for an ads-SDK timed event posted to its listener (ads-SDK internal that no served package holds).
package app.signals;

import app.trending.DispatchWrapper;

public final class TimestampEvent implements Runnable {
    private final DispatchWrapper dispatcher;
    private final Object value;
    private final long time;

    public TimestampEvent(DispatchWrapper dispatcher, Object value, long time) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.time = time;
    }

    @Override
    public void run() {
        ((HandlerListener) dispatcher.second).onTimestamp(value, time);
    }
}

// Stand-in for an ads-SDK video renderer event posted to its listener (ads-SDK internal that no served package holds).
package app.signals;

import app.trending.DispatchWrapper;

public final class ProgressEvent implements Runnable {
    private final DispatchWrapper dispatcher;
    private final String name;
    private final long start;
    private final long end;

    public ProgressEvent(DispatchWrapper dispatcher, String name, long start, long end) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        ((HandlerListener) dispatcher.second).onProgress(name, start, end);
    }
}

// Stand-in for an ads-SDK audio renderer event posted to its callback (ads-SDK internal that no served package holds).
package util;

import app.signals.Callback;
import app.trending.DispatchWrapper;

public final class MessageEvent implements Runnable {
    private final DispatchWrapper dispatcher;
    private final String name;

    public MessageEvent(DispatchWrapper dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public void run() {
        if (dispatcher.second != null) {
            ((Callback) dispatcher.second).onMessage(name);
        }
    }
}

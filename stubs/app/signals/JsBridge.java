// Stand-in for the ads-SDK JS bridge (ads-SDK internal that no served package holds).
package app.signals;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsBridge {
    public final Map<String, ActionCallback> actions = new HashMap<>();
    public final EventSink sink;

    public JsBridge(EventSink sink) {
        this.sink = sink;
    }

    public synchronized void register(String action, ActionCallback callback) {
        actions.put(action, callback);
    }

    public void dispatchEvent(String name, JSONObject payload) {
        sink.onEvent(name, payload);
    }

    public interface EventSink {
        void onEvent(String name, JSONObject payload);
    }
}

// Stand-in for the ads-SDK HTML bridge (ads-SDK internal that no served package holds).
package app.signals;

import java.util.Map;

public class HtmlBridge {
    public final Channel channel;

    public HtmlBridge(Channel channel) {
        this.channel = channel;
    }

    public interface Channel {
        void send(String method, Map<String, ?> arguments);
    }
}

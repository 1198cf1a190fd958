// Stand-in for the ads-SDK tracker that counts requests per key against a limit (ads-SDK internal that no served package holds).
package app.media;

import java.util.HashMap;
import java.util.Map;

public class CountingRequestTracker implements RequestTracker {
    public final Map<RequestKey, TrackedEntry> entries = new HashMap<>();
    public final Config config;

    public CountingRequestTracker(int limit) {
        this.config = new Config(limit);
    }

    public static final class Config {
        public final int limit;

        public Config(int limit) {
            this.limit = limit;
        }
    }
}

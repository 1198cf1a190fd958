// Stand-in for the measurement SDK's internal service client.
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public class ServiceClient {
    public MeasurementServiceBinder service;
    public Host host;
    public long lastActivity;

    public static final class Host {
        public Context context;
        public final Logger logger = new Logger();

        public Logger getLogger() {
            return logger;
        }
    }

    public static final class Logger {
        public final Channel warnings = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            Log.w("Measurement", message);
        }

        public void logValue(String message, Object value) {
            Log.w("Measurement", message + ": " + value);
        }
    }

    public void resetTimeout() {
        lastActivity = System.currentTimeMillis();
    }

    public static void handleDisconnect(ServiceClient owner, ComponentName name) {
        owner.service = null;
    }
}

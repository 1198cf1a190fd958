// Stand-in for the ads-SDK holder of a scheduled job (ads-SDK internal that no served package holds).
package scheduling;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public class Holder {
    public final Handler handler;
    public final Service service = new Service();
    public boolean cancelled;

    public Holder(Handler handler) {
        this.handler = handler;
    }

    public void cancel() {
        cancelled = true;
    }

    public static final class Service {
        private final Prefs prefs = new Prefs();

        public Prefs getPrefs() {
            return prefs;
        }
    }

    public static final class Prefs {
        public final AtomicBoolean activeFlag = new AtomicBoolean();
    }
}

// Stand-in for the ads-SDK core singleton (ads-SDK internal that no served package holds).
package core;

import android.content.Context;

import util.PingScheduler;

public final class Core {
    public static final Core INSTANCE = new Core();

    public final ServiceUtil serviceUtil = new ServiceUtil();

    private Core() {
    }

    public static final class ServiceUtil {
        /** The offline ping sender, once a service has registered one. */
        public PingScheduler pingScheduler;

        public PingScheduler getPingScheduler(Context context) {
            return pingScheduler;
        }
    }
}

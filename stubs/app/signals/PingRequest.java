// Stand-in for the ads-SDK offline ping writer (ads-SDK internal that no served package holds).
package app.signals;

import android.content.Context;

public class PingRequest {
    public final Context context;

    public PingRequest(Context context) {
        this.context = context;
    }
}

// Stand-in for the Flurry SDK's internal flush-frame payload.
package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrame extends Report {
    public final int flushMode;
    public final String uuid;

    public FlushFrame(int flushMode, String uuid) {
        super(0);
        this.flushMode = flushMode;
        this.uuid = uuid;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("flushMode", flushMode).put("uuid", uuid);
    }
}

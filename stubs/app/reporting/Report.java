// Stand-in for the Flurry SDK's internal report frame base class (not public in the served SDK).
package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

public class Report {
    public final int kind;

    public Report(int kind) {
        this.kind = kind;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}

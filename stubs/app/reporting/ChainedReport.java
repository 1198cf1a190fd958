// Stand-in for the Flurry SDK's internal frame that wraps a report and tags it with a frame type.
package app.reporting;

import com.flurry.sdk.jo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChainedReport extends Report {
    public final Report report;

    public ChainedReport(Report report) {
        super(0);
        this.report = report;
    }

    // The frame type goes by two names in the callers; each subclass overrides one of them.
    public jo getType() {
        return getEventType();
    }

    public jo getEventType() {
        return getType();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return report.toJson();
    }
}

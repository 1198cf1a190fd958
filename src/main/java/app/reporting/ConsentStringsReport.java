/*
 * Extends the base Report JSON with fl.consent.isGdprScope set to false and fl.consent.strings set
 * to an empty JSON object.
 */
package app.reporting;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentStringsReport extends Report {
    public ConsentStringsReport(boolean z, Map<String, String> map) {
        super(0);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = super.toJson();
        jSONObject.put("fl.consent.isGdprScope", false);
        jSONObject.put("fl.consent.strings", new JSONObject());
        return jSONObject;
    }
}

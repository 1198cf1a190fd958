/*
 * Adds one boolean to the base Report JSON under a key chosen by mode. Both fields are fixed at
 * construction, and the base is built with 0.
 */
package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentFlagReport extends Report {
    // 0: CCPA opt-out flag, any other value: success flag of the previous report
    public final int mode;

    public final boolean flag;

    public ConsentFlagReport(boolean flag, int mode) {
        super(0);
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Example: (true, 0) adds fl.ccpa.optout=true; (true, 5) or any other non-zero mode adds
        // fl.report.previous.success=true.
        switch (this.mode) {
            case 0: {
                JSONObject jSONObject = super.toJson();
                jSONObject.put("fl.ccpa.optout", this.flag);
                return jSONObject;
            }
            default: {
                JSONObject jSONObject = super.toJson();
                jSONObject.put("fl.report.previous.success", this.flag);
                return jSONObject;
            }
        }
    }
}

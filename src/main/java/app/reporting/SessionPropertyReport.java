/*
 * JSONObject.put with a null value removes the key, so toJson returns the base Report JSON with
 * neither session-property key present.
 */
package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertyReport extends Report {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = super.toJson();
        jSONObject.put("fl.session.property.param.name", null);
        jSONObject.put("fl.session.property.param.value", null);
        return jSONObject;
    }

    protected SessionPropertyReport() {
        super(0);
    }
}

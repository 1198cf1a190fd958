/*
 * Chained report whose getEventType returns jo.u. toValueMap wraps a property value as a one-entry
 * HashMap under the key value and keeps a null value as is.
 */
package app.reporting;

import com.flurry.sdk.jo;

import java.util.HashMap;
import java.util.Map;

public final class SessionPropertiesReport extends ChainedReport {
    public SessionPropertiesReport(Report report) {
        super(report);
    }

    @Override
    public final jo getEventType() {
        return jo.u;
    }

    public static Map<String, String> toValueMap(String propertyValue) {
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put("value", propertyValue);
        return propertyMap;
    }
}

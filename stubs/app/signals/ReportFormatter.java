// Stand-in for the ads SDK's report formatter: writes the report entries as one JSON object.
package app.signals;

import java.util.Map;

import org.json.JSONObject;

public class ReportFormatter {
    public String format(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}

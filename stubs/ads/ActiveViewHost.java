// Stand-in for the Google Mobile Ads SDK's internal active-view host.
package ads;

public class ActiveViewHost {
    public void sendJson(String event, org.json.JSONObject json) {
    }
}

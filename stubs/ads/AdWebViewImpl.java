// Stand-in for the Google Mobile Ads SDK's internal ad web view implementation.
package ads;

public class AdWebViewImpl implements AdWebView {
    public final java.util.List<String> events = new java.util.ArrayList<>();

    @Override
    public void dispatchEvent(String event, java.util.Map map) {
        events.add(event);
    }
}

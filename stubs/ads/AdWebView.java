// Stand-in for the Google Mobile Ads SDK's internal ad web view.
package ads;

public interface AdWebView {
    void dispatchEvent(String event, java.util.Map map);
}

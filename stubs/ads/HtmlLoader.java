// Stand-in for the Google Mobile Ads SDK's internal HTML loader.
package ads;

public class HtmlLoader {
    public android.webkit.WebView webView;
}

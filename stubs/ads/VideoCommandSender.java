// Stand-in for the Google Mobile Ads SDK's internal video command sender.
package ads;

public class VideoCommandSender {
    public AdWebView webView;
}

// Stand-in for the Google Mobile Ads SDK's internal video player.
package ads;

import java.lang.ref.WeakReference;

public class AdVideoPlayer implements LoadListener, VideoListener {
    public VideoEventReporter reporter;
    public final Config config = new Config();
    public WeakReference<AdWebView> webViewRef = new WeakReference<>(null);

    public static final class Config {
        public boolean lenientErrors;
    }
}

package webview;

import android.view.View;

import analytics.Analytics;
import cc.elrotia.app.ui.webview.WebViewFragment;

/**
 * Stateless, so one shared instance serves every view. It only logs that a YouTube result was
 * clicked.
 */
public final class YouTubeSearchClickListener implements View.OnClickListener {
    public static final YouTubeSearchClickListener INSTANCE = new YouTubeSearchClickListener();

    @Override
    public final void onClick(View view) {
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        String string = "YouTube";
        x4.g_2.f(string, "value");
        Analytics.logEventWithParams("search_result_click", f.b_2.d(new re.h_2<>("search_click", string)));
    }
}

package webview;

import android.view.View;

import analytics.Analytics;
import cc.elrotia.app.ui.webview.WebViewFragment;

/**
 * Stateless shared instance that logs "Google" as the search_click value.
 */
public final class GoogleSearchClickListener implements View.OnClickListener {
    public static final GoogleSearchClickListener INSTANCE = new GoogleSearchClickListener();

    @Override
    public final void onClick(View view) {
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        String string = "Google";
        x4.g_2.f(string, "value");
        Analytics.logEventWithParams("search_result_click", f.b_2.d(new re.h_2<>("search_click", string)));
    }
}

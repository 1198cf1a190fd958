/*
 * Single shared click listener that only logs a "search_result_click" analytics event with
 * "search_click" set to "YouTube"; it starts no search or navigation.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import android.view.View;

import analytics.Analytics;
import cc.elrotia.app.ui.webview.WebViewFragment;

public final class YouTubeSearchClickListener implements View.OnClickListener {
    public static final YouTubeSearchClickListener INSTANCE = new YouTubeSearchClickListener();

    @Override
    public final void onClick(View view) {
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        String string = "YouTube";
        Intrinsics.checkNotNullParameter(string, "value");
        // The value is a constant, so the null check before logging can never fail.
        Analytics.logEvent("search_result_click", MapsKt.mapOf(new Pair<>("search_click", string)));
    }
}

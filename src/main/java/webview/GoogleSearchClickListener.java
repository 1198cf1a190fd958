/*
 * Click listener shared through its single INSTANCE that only logs a "search_result_click"
 * analytics event with "search_click" set to "Google"; it starts no search or navigation.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import android.view.View;

import analytics.Analytics;
import cc.elrotia.app.ui.webview.WebViewFragment;

public final class GoogleSearchClickListener implements View.OnClickListener {
    public static final GoogleSearchClickListener INSTANCE = new GoogleSearchClickListener();

    @Override
    public final void onClick(View view) {
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        String string = "Google";
        Intrinsics.checkNotNullParameter(string, "value");
        // Each click sends the same one-pair map, and nothing about the clicked view is read.
        Analytics.logEvent("search_result_click", MapsKt.mapOf(new Pair<>("search_click", string)));
    }
}

/*
 * Focus listener for the URL field that opens the fragment's search layout whenever the field
 * gains focus; losing focus does nothing.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cc.elrotia.app.ui.webview.WebViewFragment;

public final class UrlFocusChangeListener implements View.OnFocusChangeListener {
    public final WebViewFragment fragment;

    public UrlFocusChangeListener(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        WebViewFragment webViewFragment = this.fragment;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        if (hasFocus) {
            // The argument is true only when the search view model's query has length 0; a query
            // of "cat" gives false.
            webViewFragment.showSearchLayout(webViewFragment.getSearchViewModel().getQuery().length() == 0);
        }
    }
}

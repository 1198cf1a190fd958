/*
 * One click listener class serves several buttons of the web view screen and picks its behaviour
 * from the action code given at construction. Codes 2 and 3 open the same download deep link. Code
 * 7 and any unlisted code open the download record screen, and only 7 also logs an event. Code 1
 * pops back to the home destination, 4 passes to the activity's back handling, 5 opens the search
 * layout, 6 searches the trimmed URL text, and 0 runs the back logic after the switch.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.navigation.NavDeepLinkRequest;

import analytics.Analytics;
import cc.elrotia.app.ui.webview.WebViewFragment;
import cc.elrotia.audiodownloader.R;
import databinding.WebViewBinding;
import app.download.AppExtKt;
import databinding.LayoutTopBarBinding;

import kotlin.text.StringsKt;

public final class WebViewClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick and stays fixed for the listener's lifetime.
     */
    public final int action;
    public final WebViewFragment fragment;

    public WebViewClickListener(WebViewFragment fragment, int action) {
        super();
        this.action = action;
        // Every code takes the default branch, so the fragment is stored the same way for all
        // actions.
        switch (this.action) {
            default: {
                this.fragment = fragment;
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 7: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // The event is logged before the navigation call, so it is recorded whatever that
                // call does.
                Analytics.logEvent("download_record");
                AppExtKt.navigateIfDestinationExists(webViewFragment.getNavController(), WebViewDirections.Companion.toDownloadRecord());
                return;
            }
            // Reached for codes outside 0 to 7; it does the same navigation as code 7 but without
            // the analytics event.
            default: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                AppExtKt.navigateIfDestinationExists(webViewFragment.getNavController(), WebViewDirections.Companion.toDownloadRecord());
                return;
            }
            case 6: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                WebViewBinding binding = webViewFragment.binding;
                Intrinsics.checkNotNull(binding);
                LayoutTopBarBinding layoutBindingsA = binding.includeTop2;
                Editable text = ((EditText) layoutBindingsA.layoutEditUrl).getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.includeTop2.layout2EditUrl.text");
                // Text that is only whitespace trims to length zero and is ignored; for example "
                // cat " is searched as "cat", with false as the first argument.
                if (StringsKt.trim(text).toString().length() > 0) {
                    WebViewBinding binding2 = webViewFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    LayoutTopBarBinding layoutBindingsA2 = binding2.includeTop2;
                    Editable text2 = ((EditText) layoutBindingsA2.layoutEditUrl).getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "binding.includeTop2.layout2EditUrl.text");
                    webViewFragment.doSearchWithDefaults(false, StringsKt.trim(text2).toString());
                }
                return;
            }
            case 5: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                webViewFragment.showSearchLayout(true);
                return;
            }
            case 4: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // requireActivity throws if the fragment is detached; otherwise the activity's own
                // back handling runs, as for the system back key.
                webViewFragment.requireActivity().onBackPressed();
                return;
            }
            case 3: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // The NavController matches this request against its graph's deep-link patterns
                // instead of a destination id, and navigate throws if nothing matches.
                Uri uri = Uri.parse("app://audio.example/download");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(uri).build();
                webViewFragment.getNavController().navigate(request);
                return;
            }
            case 2: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                Uri uri = Uri.parse("app://audio.example/download");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(uri).build();
                webViewFragment.getNavController().navigate(request);
                return;
            }
            case 1: {
                WebViewFragment webViewFragment = this.fragment;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // Passing false keeps the home destination itself on the stack and removes only
                // the entries above it.
                webViewFragment.getNavController().popBackStack(R.id.home_home5, false);
                return;
            }
            // Code 0 has no body here, so it leaves the switch and runs the back handling below.
            case 0: 
        }
        WebViewFragment webViewFragment = this.fragment;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Analytics.logEvent("back_tohome");
        WebViewBinding binding = webViewFragment.binding;
        Intrinsics.checkNotNull(binding);
        // Back first walks the web view's own history and changes the screen only when there is
        // none.
        if (((WebView) binding.webview).canGoBack()) {
            WebViewBinding binding2 = webViewFragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((WebView) binding2.webview).goBack();
        } else {
            WebViewBinding binding3 = webViewFragment.binding;
            Intrinsics.checkNotNull(binding3);
            View webView = (WebView) binding3.webview;
            Intrinsics.checkNotNullExpressionValue(webView, "binding.webview");
            // Visibility 0 is View.VISIBLE: a visible web view with no history brings the top bars
            // back, and otherwise the fragment itself is popped.
            if (webView.getVisibility() == 0) {
                webViewFragment.showTopBars(true);
            } else {
                webViewFragment.getNavController().popBackStack();
            }
        }
    }
}

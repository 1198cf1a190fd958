/*
 * The generated component is cast to this interface to inject a WebViewFragment.
 */
package webview;

import cc.elrotia.app.ui.webview.WebViewFragment;

public interface WebViewInjector {
    void inject(WebViewFragment fragment);
}

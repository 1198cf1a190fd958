/*
 * Editor-action listener for the URL field that passes the typed text to the fragment's loadUrl2,
 * with true, when the keyboard's search or done action fires.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import cc.elrotia.app.ui.webview.WebViewFragment;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebViewFragment fragment;
    public final EditText $this_with;

    public UrlEditorActionListener(WebViewFragment webViewFragment, EditText editText) {
        super();
        this.fragment = webViewFragment;
        this.$this_with = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        WebViewFragment webViewFragment = this.fragment;
        EditText editText = this.$this_with;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$this_with");
        // Action ids 3 and 6 are EditorInfo's IME_ACTION_SEARCH and IME_ACTION_DONE; any other
        // action returns false, so default handling still runs.
        if (actionId != 3 && actionId != 6) return false;
        webViewFragment.loadUrl2(editText.getText().toString(), true);
        return true;
    }
}

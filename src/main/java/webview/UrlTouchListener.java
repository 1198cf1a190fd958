/*
 * Touch listener for the URL field that, when a finger goes down, hands the field's current text
 * to a UrlAction navigation instead of letting the field take the touch.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;

import cc.elrotia.app.ui.webview.WebViewFragment;

import java.util.Objects;

import app.download.AppExtKt;

public final class UrlTouchListener implements View.OnTouchListener {
    public final WebViewFragment fragment;
    public final EditText $this_with;

    public UrlTouchListener(WebViewFragment webViewFragment, EditText editText) {
        super();
        this.fragment = webViewFragment;
        this.$this_with = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WebViewFragment webViewFragment = this.fragment;
        EditText editText = this.$this_with;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$this_with");
        // Only ACTION_DOWN (0) is handled. Returning false for move and up events leaves them to
        // the view, while returning true on down consumes it.
        if (motionEvent.getAction() != 0) return false;
        NavController navController = webViewFragment.getNavController();
        WebViewDirections.Companion directions = WebViewDirections.Companion;
        String string = editText.getText().toString();
        Objects.requireNonNull(directions);
        // The text is read at touch time, so the destination gets whatever the field held when the
        // finger went down.
        AppExtKt.navigateIfDestinationExists(navController, new WebViewDirections.UrlAction(string));
        return true;
    }
}

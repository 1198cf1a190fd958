package app.base;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavDeepLinkRequest;

import app.download.AppUtilsKt;

import cc.elrotia.app.MainActivity;

/**
 * Serves two callbacks for MainActivity: an activity result, and a pending link passed to b. The
 * int given to the constructor is not stored.
 */
public final class ActivityHandler implements ba.e_2, ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public void onActivityResult(Object obj) {
        MainActivity this$0 = activity;
        ActivityResult activityResult = (ActivityResult) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        x4.g_2.f(this$0, "this$0");
        // The ActivityResult is never read, so every result runs the same pair of follow-up steps.
        AppUtilsKt.runWithCallbacks(this$0, new CheckWhatsNewThenRefresh(this$0), new ShowNavigationThenRefresh(this$0));
    }

    @Override
    public void b(Object obj) {
        MainActivity this$0 = activity;
        tc.c_2 pendingDynamicLinkData = (tc.c_2) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        x4.g_2.f(this$0, "this$0");
        pj.a_2.a_3 logger = pj.a_2.a;
        logger.a("handleDynamicLink");
        Uri uri = null;
        // A null argument, null link data or null link string leaves uri null, so nothing is
        // navigated.
        uc.a_2 linkData = pendingDynamicLinkData == null ? null : pendingDynamicLinkData.a;


        if (linkData != null) {
            String str = linkData.b;
            if (str != null) {
                uri = Uri.parse(str);
            }
        }
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("url");
            logger.a(x4.g_2.k("ytUrl:", queryParameter));
            // Navigation happens only when the link has a "url" query parameter; that value is
            // passed on as argUrl.
            if (queryParameter != null) {
                // Open the shared link inside the in-app web view screen
                Uri deepLink = Uri.parse(x4.g_2.k("app://player.example/webview?argUrl=", queryParameter));
                x4.g_2.e(deepLink, "parse(this)");
                NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(deepLink).build();
                this$0.getNavController().navigate(request);
            }
        }
    }

    public ActivityHandler(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
    }
}

/*
 * Handles two callbacks for MainActivity. An activity result is handed to
 * AppUtilsKt.runWithCallbacks along with two follow-up actions built on the activity. A Firebase
 * dynamic link has its "url" query value wrapped into an in-app deep link, which goes to the
 * activity's navigation controller. Both paths read only the stored activity, so one instance can
 * serve either role.
 */
package app.base;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavDeepLinkRequest;

import app.download.AppUtilsKt;

import cc.elrotia.app.MainActivity;

import timber.log.Timber;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityHandler implements OnSuccessListener, ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public void onActivityResult(Object obj) {
        MainActivity this$0 = activity;
        ActivityResult activityResult = (ActivityResult) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppUtilsKt.runWithCallbacks(this$0, new CheckWhatsNewThenRefresh(this$0), new ShowNavigationThenRefresh(this$0));
    }

    @Override
    public void onSuccess(Object obj) {
        MainActivity this$0 = activity;
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Timber.Forest logger = Timber.Forest;
        logger.d("handleDynamicLink");
        Uri uri = null;
        // A null payload, or a payload without a link, leaves uri null, so nothing is opened.
        Uri linkData = pendingDynamicLinkData == null ? null : pendingDynamicLinkData.getLink();


        if (linkData != null) {
            uri = linkData;
        }
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("url");
            logger.d(Intrinsics.stringPlus("ytUrl:", queryParameter));
            if (queryParameter != null) {
                // Open the shared link inside the in-app web view screen
                Uri deepLink = Uri.parse(Intrinsics.stringPlus("app://player.example/webview?argUrl=", Uri.encode(queryParameter)));
                Intrinsics.checkNotNullExpressionValue(deepLink, "parse(this)");
                NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(deepLink).build();
                this$0.getNavController().navigate(request);
            }
        }
    }

    public ActivityHandler(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
    }
}

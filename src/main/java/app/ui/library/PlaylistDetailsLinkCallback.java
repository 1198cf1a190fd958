/*
 * Receives the result of a short dynamic link request made from the playlist details screen. On
 * success it shares the short link text; on failure it shows a no-network toast and logs the
 * exception. One instance serves as both the success and the failure listener.
 */
package app.ui.library;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.download.MediaUtilsKt;
import app.util.ToastKt;

import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;
import cc.elrotia.audiodownloader.R;

import timber.log.Timber;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDetailsLinkCallback implements OnSuccessListener, OnFailureListener {
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsLinkCallback(PlaylistDetailsFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        Fragment linkFragment = this.fragment;
        ShortDynamicLink shortLink = (ShortDynamicLink) obj;
        int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(linkFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(shortLink, "(shortLink, flowchartLink)");
        Intrinsics.checkParameterIsNotNull(shortLink, "$this$component1");
        Uri uri = shortLink.getShortLink();
        Intrinsics.checkParameterIsNotNull(shortLink, "$this$component2");
        shortLink.getPreviewLink();
        // Shares the short link's string form using the fragment's context; requireContext throws
        // IllegalStateException if the fragment is no longer attached when the task completes.
        MediaUtilsKt.shareLink(linkFragment.requireContext(), String.valueOf(uri));
    }

    @Override
    public void onFailure(Exception exception) {
        PlaylistDetailsFragment detailsFragment = this.fragment;
        int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
        // Any failure is reported as a network problem; the exception detail goes only to the
        // debug log.
        ToastKt.showToast(detailsFragment, R.string.toast_alert_no_network);
        Timber.Forest.d(Intrinsics.stringPlus("exception: ", exception));
    }
}

/*
 * Callbacks for building the player's share link: success shares the link, and failure tells the
 * user and logs the exception.
 */
package app.player.tasks;

import android.net.Uri;

import app.download.MediaUtilsKt;
import app.util.ToastKt;
import cc.elrotia.app.ui.player.PlayerFragment;
import cc.elrotia.audiodownloader.R;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import timber.log.Timber;

/**
 * Player share-link callbacks: type 0 shares the built short link, type 1 reports the failure.
 */
public final class DynamicLinkListener implements OnSuccessListener, OnFailureListener {

    public final PlayerFragment fragment;
    public final int type;

    public DynamicLinkListener(PlayerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a ShortDynamicLink; requireContext throws if the fragment is no
        // longer attached.
        Uri shortLink = ((ShortDynamicLink) obj).getShortLink();
        MediaUtilsKt.shareLink(fragment.requireContext(), String.valueOf(shortLink));
    }

    @Override
    public final void onFailure(Exception exc) {
        // Whatever the exception, the user sees the no-network toast, and the exception itself is
        // only logged at debug level.
        ToastKt.showToast(fragment, R.string.toast_alert_no_network);
        Timber.Forest.d("exception: " + exc);
    }
}

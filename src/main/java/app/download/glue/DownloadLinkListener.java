/*
 * Completes a short dynamic link request for the download fragment. On success it hands the
 * generated short link to the share helper. On failure it shows a no-network toast and logs the
 * exception.
 */
package app.download.glue;

import android.net.Uri;

import app.download.MediaUtilsKt;
import app.util.ToastKt;
import cc.elrotia.app.ui.download.DownloadFragment;
import cc.elrotia.audiodownloader.R;

import timber.log.Timber;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class DownloadLinkListener implements OnSuccessListener, OnFailureListener {

    public final DownloadFragment fragment;

    public DownloadLinkListener(DownloadFragment downloadFragment, int type) {
        this.fragment = downloadFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        DownloadFragment downloadFragment = this.fragment;
        ToastKt.showToast(downloadFragment, R.string.toast_alert_no_network);
        Timber.Forest.d("exception: " + exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        DownloadFragment downloadFragment = this.fragment;
        ShortDynamicLink link = (ShortDynamicLink) obj;
        Uri shortLink = link.getShortLink();
        // second component of the destructured link, read but not used
        link.getPreviewLink();
        // String.valueOf turns a null short link into the text "null" instead of throwing.
        MediaUtilsKt.shareLink(downloadFragment.requireContext(), String.valueOf(shortLink));
    }
}

package app.download.glue;

import android.net.Uri;

import app.download.MediaUtilsKt;
import app.ui.ToastExtKt;
import cc.elrotia.app.ui.download.DownloadFragment;
import cc.elrotia.audiodownloader.R;

/**
 * Success and failure callbacks for building a share link. The type argument is ignored.
 */
public final class DownloadLinkListener implements ba.e_2, ba.d_2 {

    public final DownloadFragment fragment;

    public DownloadLinkListener(DownloadFragment downloadFragment, int type) {
        this.fragment = downloadFragment;
    }

    @Override
    public final void g(Exception exc) {
        DownloadFragment downloadFragment = this.fragment;
        ToastExtKt.showToast(downloadFragment, R.string.toast_alert_no_network);
        pj.a_2.a.a("exception: " + exc);
    }

    @Override
    public final void b(Object obj) {
        DownloadFragment downloadFragment = this.fragment;
        tc.d_2 link = (tc.d_2) obj;
        Uri shortLink = link.A();
        // second component of the destructured link, read but not used
        link.o();
        // Shares the short link as text.
        MediaUtilsKt.shareLink(downloadFragment.D0(), String.valueOf(shortLink));
    }
}

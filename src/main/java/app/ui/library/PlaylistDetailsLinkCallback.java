package app.ui.library;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.download.MediaUtilsKt;
import app.util.ToastKt;

import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;
import cc.elrotia.audiodownloader.R;

/**
 * On success, shares the built link. On failure, shows a no-network toast and logs the exception.
 */
public final class PlaylistDetailsLinkCallback implements ba.e_2, ba.d_2 {
    public final PlaylistDetailsFragment fragment;

    /**
     * The type argument is not used.
     */
    public PlaylistDetailsLinkCallback(PlaylistDetailsFragment fragment, int type) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object obj) {
        Fragment linkFragment = this.fragment;
        tc.d_2 shortLink = (tc.d_2) obj;
        int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
        x4.g_2.f(linkFragment, "this$0");
        x4.g_2.e(shortLink, "(shortLink, flowchartLink)");
        x4.g_2.g(shortLink, "$this$component1");
        Uri uri = shortLink.A();
        x4.g_2.g(shortLink, "$this$component2");
        // The result of o() is discarded, and only the URI from A() is shared.
        shortLink.o();
        // A null URI is shared as the text "null", since String.valueOf is used.
        MediaUtilsKt.shareLink(linkFragment.D0(), String.valueOf(uri));
    }

    @Override
    public void g(Exception exception) {
        PlaylistDetailsFragment detailsFragment = this.fragment;
        int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
        x4.g_2.f(detailsFragment, "this$0");
        ToastKt.showToast(detailsFragment, R.string.toast_alert_no_network);
        pj.a_2.a.a(x4.g_2.k("exception: ", exception));
    }
}

/*
 * Handles clicks on two buttons of the download fragment, chosen by the type given at
 * construction. Type 0 navigates to the home screen through a deep-link request built from a fixed
 * URI. Any other type logs a play-all event and starts playback from the first item.
 */
package app.download.glue;

import android.net.Uri;
import android.view.View;

import androidx.navigation.NavDeepLinkRequest;

import analytics.Analytics;
import cc.elrotia.app.ui.download.DownloadFragment;

public final class DownloadClickListener implements View.OnClickListener {

    public final int type;

    public final DownloadFragment fragment;

    public DownloadClickListener(DownloadFragment downloadFragment, int type) {
        this.type = type;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DownloadFragment downloadFragment = this.fragment;
                Uri uri = Uri.parse("app://downloader.example/home");
                downloadFragment.getNavController().navigate(NavDeepLinkRequest.Builder.fromUri(uri).build());
                break;
            }
            default: {
                DownloadFragment downloadFragment = this.fragment;
                Analytics.logEvent("play_all");
                // Index 0 is the first row of the fragment's list.
                downloadFragment.playFrom(0);
                break;
            }
        }
    }
}

package app.ui.library;

import android.view.View;

import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;

public final class PlaylistDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsClickListener(PlaylistDetailsFragment playlistDetailsFragment, int type) {
        this.type = type;
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Both branches call onAddSongsClick, so the type makes no difference to the result.
        if (i == 0) {
            PlaylistDetailsFragment playlistDetailsFragment = this.fragment;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            x4.g_2.f(playlistDetailsFragment, "this$0");
            playlistDetailsFragment.onAddSongsClick();
        } else {
            PlaylistDetailsFragment detailsFragment = this.fragment;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            x4.g_2.f(detailsFragment, "this$0");
            detailsFragment.onAddSongsClick();
        }
    }
}

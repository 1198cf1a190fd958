/*
 * Click handler for the playlist details screen whose constructor takes a type selector; every
 * type value leads to the fragment's onAddSongsClick.
 */
package app.ui.library;

import android.view.View;

import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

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
        // The type is fixed at construction; for 0 and for any other value the click runs
        // onAddSongsClick on the fragment, which must be non-null.
        if (i == 0) {
            PlaylistDetailsFragment playlistDetailsFragment = this.fragment;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(playlistDetailsFragment, "this$0");
            playlistDetailsFragment.onAddSongsClick();
        } else {
            PlaylistDetailsFragment detailsFragment = this.fragment;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
            detailsFragment.onAddSongsClick();
        }
    }
}

/*
 * Runnable that asks the add-songs screen's adapter to redraw a single row at the position given
 * when it was created.
 */
package app.ui.library;

import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;

import kotlin.jvm.internal.Intrinsics;

// Type 0 refreshes one row of the add-songs list.
public final class FocusChangeRunnable implements Runnable {
    public final int type;
    /**
     * Held as Object and cast back in run, so it must be an AddSongsToPlaylistFragment.
     */
    public final Object target;
    public final int value;

    public FocusChangeRunnable(AddSongsToPlaylistFragment fragment, int position) {
        this.type = 0;
        this.target = fragment;
        this.value = position;
    }

    @Override
    public final void run() {
        {
            AddSongsToPlaylistFragment addSongsToPlaylistFragment = (AddSongsToPlaylistFragment) this.target;
            int position = this.value;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(addSongsToPlaylistFragment, "this$0");
            // A range of one with a null payload: only that row is rebound, fully.
            addSongsToPlaylistFragment.adapter.notifyItemRangeChanged(position, 1, null);
        }
    }
}

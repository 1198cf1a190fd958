/*
 * Click handler for a song row's button that reports the row's position and song to the adapter's
 * action listener through onMoreClick. The adapter, position and song are all fixed when the
 * listener is created.
 */
package app.ui.library;

import android.view.View;

import cc.elrotia.app.vo.SongEntity;
import kotlin.jvm.internal.Intrinsics;

public final class SongItemClickListener implements View.OnClickListener {
    public final int type;
    public final SongListAdapter adapter;
    /**
     * Captured at bind time, so it stays the same if rows later shift; the listener receives this
     * value, not the row's live position.
     */
    public final int position;
    public final SongEntity song;

    public SongItemClickListener(SongListAdapter songListAdapter, int position, SongEntity songEntity, int type) {
        this.type = type;
        this.adapter = songListAdapter;
        this.position = position;
        this.song = songEntity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and any other value take the same path, differing only in local names.
        switch (this.type) {
            case 0:
                SongListAdapter songListAdapter = this.adapter;
                int position = this.position;
                SongEntity songEntity = this.song;
                Intrinsics.checkNotNullParameter(songListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(songEntity, "$data");
                SongListAdapter.OnSongActionListener onSongActionListener = songListAdapter.listener;
                // With no listener set, the click has no effect.
                if (onSongActionListener != null) {
                    onSongActionListener.onMoreClick(position, songEntity);
                    return;
                }
                return;
            default:
                SongListAdapter itemAdapter = this.adapter;
                int itemPosition = this.position;
                SongEntity itemSong = this.song;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemSong, "$songEntity");
                SongListAdapter.OnSongActionListener itemListener = itemAdapter.listener;
                if (itemListener != null) {
                    itemListener.onMoreClick(itemPosition, itemSong);
                    return;
                }
                return;
        }
    }
}

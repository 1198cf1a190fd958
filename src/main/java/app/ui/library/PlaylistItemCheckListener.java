/*
 * Forwards a song row's checkbox change to the adapter's checked listener with the row's current
 * position, the bound media item and the new state.
 */
package app.ui.library;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cc.elrotia.app.vo.DeviceMedia;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceMediaAdapter adapter;
    public final DeviceMediaAdapter.SongViewHolder holder;
    public final DeviceMedia media;

    public PlaylistItemCheckListener(DeviceMediaAdapter deviceMediaAdapter, DeviceMediaAdapter.SongViewHolder songViewHolder, DeviceMedia deviceMedia) {
        this.adapter = deviceMediaAdapter;
        this.holder = songViewHolder;
        this.media = deviceMedia;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DeviceMediaAdapter deviceMediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        DeviceMedia deviceMedia = this.media;
        Intrinsics.checkNotNullParameter(deviceMediaAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(deviceMedia, "$data");
        // Without a listener, the change is ignored.
        DeviceMediaAdapter.OnSongCheckedListener onSongCheckedListener = deviceMediaAdapter.listener;
        if (onSongCheckedListener != null) {
            // The position is read when the change happens, not when the row is bound, so it
            // follows moves; it is RecyclerView.NO_POSITION (-1) if the holder is not bound to the
            // adapter.
            onSongCheckedListener.onSongChecked(viewHolder.getBindingAdapterPosition(), deviceMedia, isChecked);
        }
    }
}

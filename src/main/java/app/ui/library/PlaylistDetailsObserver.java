/*
 * Observes data for the playlist details screen; the constructor's type picks which stream it
 * handles. Type 0 receives the playlist's song list and prunes entries whose files are gone. It
 * then pushes the remaining songs into the fragment's list, song count, empty view and adapter
 * through a computed diff. Any other type receives a song and playing-flag pair and passes them to
 * the adapter's playing-state setter.
 */
package app.ui.library;

import android.widget.RelativeLayout;

import app.music.MixedItemDiffCallback;
import app.trending.MusicPlaylistBinding;

import cc.elrotia.app.ui.download.PlayListViewModel;
import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;
import cc.elrotia.app.vo.Song;
import cc.elrotia.app.vo.SongEntity;

import java.io.File;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDetailsObserver implements Observer {
    public final int type;
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsObserver(PlaylistDetailsFragment playlistDetailsFragment, int type) {
        this.type = type;
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i == 0) {
            PlaylistDetailsFragment playlistDetailsFragment = this.fragment;
            List list = (List) obj;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(playlistDetailsFragment, "this$0");
            Timber.Forest.d(Intrinsics.stringPlus("Observe monitor playlist, songList size: ", list.size()));
            // Keep only songs whose files still exist; drop the rest from the playlist.
            ArrayList<SongEntity> existingSongs = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SongEntity songEntity = (SongEntity) iterator.next();
                // Example: three songs with one file deleted keeps two and asks the view model to
                // remove the third.
                if (new File(songEntity.getFilePath()).exists()) {
                    existingSongs.add(songEntity);
                } else {
                    playlistDetailsFragment.getPlayListViewModel().removeSongFromPlaylist(songEntity);
                }
            }
            // Cleared before refilling so the fragment's list mirrors only this emission.
            playlistDetailsFragment.songEntities.clear();
            if (existingSongs.isEmpty()) {
                // When no files remain, only the empty view is switched on.
                playlistDetailsFragment.handleEmptyView(true);
            } else {
                playlistDetailsFragment.songEntities.addAll(existingSongs);
                int size = existingSongs.size();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(playlistDetailsFragment);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The count is captured as a local, so the coroutine shows the size of this
                // emission even if the list changes later.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> PlaylistSongCountContinuationKt.showPlaylistSongCount(playlistDetailsFragment, size, c));
                playlistDetailsFragment.handleEmptyView(false);
                SongListAdapter songListAdapter = playlistDetailsFragment.adapter;
                Objects.requireNonNull(songListAdapter);
                // The diff runs against a copy of the current rows, since the adapter's list is
                // cleared and refilled before the updates are dispatched.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MixedItemDiffCallback(CollectionsKt.toMutableList(songListAdapter.songs), existingSongs, 2));
                songListAdapter.songs.clear();
                songListAdapter.songs.addAll(existingSongs);
                // Sends precise insert, remove, move and change events instead of a full refresh.
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(songListAdapter));
                // Reapplies the stored playing state so rebound rows show it again.
                songListAdapter.setPlayingFilePath(songListAdapter.currentFilePath, songListAdapter.playing, songListAdapter.paused);
            }
            MusicPlaylistBinding musicPlaylistBinding = playlistDetailsFragment.binding;
            Intrinsics.checkNotNull(musicPlaylistBinding);
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progress;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
            // 8 is View.GONE; the progress view is hidden on both the empty and non-empty paths.
            relativeLayout.setVisibility(8);
        } else {
            PlaylistDetailsFragment detailsFragment = this.fragment;
            Pair pair = (Pair) obj;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
            Song song = (Song) pair.getFirst();
            // A null song leaves the adapter unchanged.
            if (song != null) {
                // The song's media id is passed as the file path, the pair's second value as the
                // playing flag, and the view model's initialized flag as the third argument.
                detailsFragment.adapter.setPlayingFilePath(song.getMediaId(), (Boolean) pair.getSecond(), detailsFragment.getMainViewModel().initialized);
            }
        }
    }
}

package app.ui.library;

import android.widget.RelativeLayout;

import app.music.MixedItemDiffCallback;
import app.trending.MusicPlaylistBinding;

import cc.elrotia.app.ui.download.PlayListViewModel;
import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment;
import cc.elrotia.app.vo.Song;
import cc.elrotia.app.vo.SongEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PlaylistDetailsObserver implements androidx.lifecycle.f0_2 {
    public final int type;
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsObserver(PlaylistDetailsFragment playlistDetailsFragment, int type) {
        this.type = type;
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void a(Object obj) {
        int i = this.type;
        if (i == 0) {
            PlaylistDetailsFragment playlistDetailsFragment = this.fragment;
            List list = (List) obj;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            x4.g_2.f(playlistDetailsFragment, "this$0");
            pj.a_2.a.a(x4.g_2.k("Observe monitor playlist, songList size: ", list.size()));
            // Keep only songs whose files still exist; drop the rest from the playlist.
            ArrayList<SongEntity> existingSongs = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SongEntity songEntity = (SongEntity) iterator.next();
                // The disk is checked for every song on each update, and songs whose files are
                // gone are also removed from the stored playlist.
                if (new File(songEntity.getFilePath()).exists()) {
                    existingSongs.add(songEntity);
                } else {
                    ((PlayListViewModel) playlistDetailsFragment.playListViewModel.getValue()).removeSongFromPlaylist(songEntity);
                }
            }
            // Cleared before the empty check, so a list with every file missing leaves the
            // fragment with no songs.
            playlistDetailsFragment.songEntities.clear();
            if (existingSongs.isEmpty()) {
                playlistDetailsFragment.handleEmptyView(true);
            } else {
                playlistDetailsFragment.songEntities.addAll(existingSongs);
                int size = existingSongs.size();
                androidx.lifecycle.q_2 scope = ib.c_2.e(playlistDetailsFragment);
                sh.z_2 dispatcher = sh.k0_2.a;
                // Receives the count of songs that still exist, not the size of the incoming list.
                f.d_2.g(scope, xh.l_2.a, 0, new PlaylistSongCountContinuation(playlistDetailsFragment, size, null), 2, null);
                playlistDetailsFragment.handleEmptyView(false);
                SongListAdapter songListAdapter = playlistDetailsFragment.adapter;
                Objects.requireNonNull(songListAdapter);
                // The diff is computed from the adapter's old songs before they are replaced
                // below. Computing it after the replacement would find no changes.
                androidx.recyclerview.widget.o_2.d_2 diffResult = androidx.recyclerview.widget.o_2.a(new MixedItemDiffCallback(se.q_2.j0(songListAdapter.songs), existingSongs, 2));
                songListAdapter.songs.clear();
                songListAdapter.songs.addAll(existingSongs);
                diffResult.a(new androidx.recyclerview.widget.b_2(songListAdapter));
                // Reapplies the stored playing path and flags to the new rows.
                songListAdapter.setPlayingFilePath(songListAdapter.currentFilePath, songListAdapter.playing, songListAdapter.initialized);
            }
            MusicPlaylistBinding musicPlaylistBinding = playlistDetailsFragment.binding;
            x4.g_2.d(musicPlaylistBinding);
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progress;
            x4.g_2.e(relativeLayout, "binding.progress");
            // 8 is View.GONE. The progress view is hidden in both the empty and the non-empty
            // case.
            relativeLayout.setVisibility(8);
        } else {
            PlaylistDetailsFragment detailsFragment = this.fragment;
            re.h_2 pair = (re.h_2) obj;
            int defaultIndex = PlaylistDetailsFragment.DEFAULT_INDEX;
            x4.g_2.f(detailsFragment, "this$0");
            Song song = (Song) pair.a;
            // A null song leaves the adapter's playing state unchanged.
            if (song != null) {
                detailsFragment.adapter.setPlayingFilePath(song.getMediaId(), (Boolean) pair.b, detailsFragment.getMainViewModel().initialized);
            }
        }
    }
}

package app.ui.library;

import android.net.Uri;
import android.view.View;

import app.media.MediaHelpers;
import app.trending.CheckableListItemBinding;

import cc.elrotia.app.MainViewModel;
import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;
import cc.elrotia.app.vo.DeviceMedia;
import cc.elrotia.app.vo.SongEntity;

import java.util.ArrayList;

// The type selects the button: 0 back, 1 select all, 2 add selected songs, other go home.
public final class AddSongsClickListener implements View.OnClickListener {
    public final int type;
    public final AddSongsToPlaylistFragment fragment;

    public AddSongsClickListener(AddSongsToPlaylistFragment addSongsToPlaylistFragment, int type) {
        this.type = type;
        this.fragment = addSongsToPlaylistFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            x4.g_2.f(addSongsFragment, "this$0");
            addSongsFragment.getNavController().n();
        } else if (i == 1) {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            x4.g_2.f(addSongsFragment, "this$0");
            CheckableListItemBinding checkableListItemBinding = addSongsFragment.binding;
            x4.g_2.d(checkableListItemBinding);
            // Every item takes the header checkbox's state, so unchecking it also clears every
            // selection.
            boolean checked = checkableListItemBinding.checkBox.isChecked();
            for (DeviceMedia deviceMedia : addSongsFragment.mediaList) {
                deviceMedia.setSelected(checked);
            }
            addSongsFragment.updateSelectAllState(checked);
            // Runs only after every item's flag is set.
            addSongsFragment.adapter.a.b();
        } else if (i == 2) {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            x4.g_2.f(addSongsFragment, "this$0");
            Iterable<DeviceMedia> iterable = addSongsFragment.mediaList;
            ArrayList<DeviceMedia> selectedMedia = new ArrayList<>();
            for (DeviceMedia deviceMedia : iterable) {
                if (deviceMedia.isSelected()) {
                    selectedMedia.add(deviceMedia);
                }
            }
            ArrayList<SongEntity> songs = new ArrayList<>(se.k_2.B(selectedMedia, 10));
            for (DeviceMedia deviceMedia : selectedMedia) {
                // Each song gets the playlist id from the navigation arguments, which are read
                // again for every song.
                songs.add(MediaHelpers.toSongEntity(deviceMedia, ((AddSongsToPlaylistFragmentArgs) addSongsFragment.navArgsLazy.getValue()).playlistId));
            }
            // With nothing selected the button does nothing: no save, no refresh, and the screen
            // stays open.
            if (!songs.isEmpty()) {
                androidx.lifecycle.q_2 scope = ib.c_2.e(addSongsFragment);
                sh.z_2 dispatcher = sh.k0_2.a;
                // The save goes to AddSongsToPlaylistContinuation. The refresh and navigation
                // below are called right after, in this order, without waiting for it.
                f.d_2.g(scope, xh.l_2.a, 0, new AddSongsToPlaylistContinuation(addSongsFragment, songs, null), 2, null);
                ((MainViewModel) addSongsFragment.mainViewModelLazy.getValue()).refreshMusicPlaylist(se.q_2.N(songs));
                addSongsFragment.getNavController().n();
            }
        } else {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            x4.g_2.f(addSongsFragment, "this$0");
            // Any type other than 0, 1 or 2 ends up here and opens the home deep link.
            Uri parse = Uri.parse("app://player.example/home");
            x4.g_2.e(parse, "parse(this)");
            androidx.navigation.n_2 request = androidx.navigation.n_2.a_2.b(parse).a();
            addSongsFragment.getNavController().j(request);
        }
    }
}

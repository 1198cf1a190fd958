/*
 * Handles the buttons of the add-songs-to-playlist screen by reading and changing the fragment's
 * media list, binding, adapter and navigation. The type fixed at construction picks the action, so
 * one class serves several buttons. Adding songs turns each selected device item into a song
 * entity tied to the playlist id from the navigation arguments. It then starts the insert in the
 * fragment's lifecycle scope, refreshes the playlist and leaves the screen.
 */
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

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavDeepLinkRequest;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkNotNullParameter(addSongsFragment, "this$0");
            // Returns to the previous destination.
            addSongsFragment.getNavController().navigateUp();
        } else if (i == 1) {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(addSongsFragment, "this$0");
            CheckableListItemBinding checkableListItemBinding = addSongsFragment.binding;
            Intrinsics.checkNotNull(checkableListItemBinding);
            // The checkbox has already toggled when the click arrives, so its new state is what
            // every item gets: checking it selects all, and unchecking it clears all.
            boolean checked = checkableListItemBinding.checkBox.isChecked();
            for (DeviceMedia deviceMedia : addSongsFragment.mediaList) {
                deviceMedia.setSelected(checked);
            }
            addSongsFragment.updateSelectAllState(checked);
            // Whole-list refresh because any row's check mark may have changed.
            addSongsFragment.adapter.notifyDataSetChanged();
        } else if (i == 2) {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(addSongsFragment, "this$0");
            Iterable<DeviceMedia> iterable = addSongsFragment.mediaList;
            ArrayList<DeviceMedia> selectedMedia = new ArrayList<>();
            for (DeviceMedia deviceMedia : iterable) {
                if (deviceMedia.isSelected()) {
                    selectedMedia.add(deviceMedia);
                }
            }
            // Presized to the number of selected items, since the argument is a collection.
            ArrayList<SongEntity> songs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedMedia, 10));
            for (DeviceMedia deviceMedia : selectedMedia) {
                songs.add(MediaHelpers.toSongEntity(deviceMedia, addSongsFragment.getNavArgs().getArgPlaylistId()));
            }
            // With nothing selected, nothing happens and the screen stays open.
            if (!songs.isEmpty()) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(addSongsFragment);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // launch returns at once; the insert runs later on the main dispatcher inside the
                // fragment's lifecycle scope, so the refresh and navigation below do not wait for
                // it.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> AddSongsToPlaylistContinuationKt.insertSongsToPlaylist(addSongsFragment, songs, c));
                // Passes only the first new song; with three selected, songs.get(0) is the one
                // sent.
                addSongsFragment.getMainViewModel().refreshMusicPlaylist(CollectionsKt.first(songs));
                addSongsFragment.getNavController().navigateUp();
            }
        } else {
            AddSongsToPlaylistFragment addSongsFragment = this.fragment;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(addSongsFragment, "this$0");
            Uri parse = Uri.parse("app://player.example/home");
            Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
            // Navigates by deep link to the home URI rather than by destination id.
            NavDeepLinkRequest request = NavDeepLinkRequest.Builder.fromUri(parse).build();
            addSongsFragment.getNavController().navigate(request);
        }
    }
}

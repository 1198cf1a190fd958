/*
 * One Observer class serves four kinds of update for the my-files screen, and kind picks the
 * branch. Kinds 0 and 2 refresh the counts in the first and second rows of myFilesSection and
 * notify that single row with a partial-update payload. Kind 1 stores the downloading count, which
 * kind 0 later reads back. Any other kind rebuilds the playlist section and applies the changes
 * with DiffUtil. Every branch that touches a section needs the fragment's lateinit section to be
 * set, or an UninitializedPropertyAccessException is thrown.
 */
package app.download.glue;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import cc.elrotia.app.ui.download.MyFilesData;
import cc.elrotia.app.ui.download.NewMyFileFragment;
import cc.elrotia.app.vo.PlaylistWithSongs;
import cc.elrotia.audiodownloader.R;

import app.download.OneTimeEvent;

import app.ui.library.MyFilesDiffCallback;

import cc.elrotia.audiodownloader.databinding.FragmentNewMyfilesBinding;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapterListUpdateCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public final class MyFilesObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0, 1 and 2 match their cases, and every other value falls
     * through to the playlist branch.
     */
    public final int kind;
    public final NewMyFileFragment fragment;

    public MyFilesObserver(NewMyFileFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SectionAdapter holder;
        SectionAdapter holder2;
        switch (this.kind) {
            case 0:
                NewMyFileFragment fragment = this.fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Timber.Forest logLevel = Timber.Forest;
                logLevel.d(Intrinsics.stringPlus("totalRecordSize: ", Integer.valueOf(list.size())));
                // Example: 12 records with a stored downloading count of 3 set row 0 to a total of
                // 12 with 3 downloading.
                int size = list.size();
                int downloadingCount = fragment.getDownloadingCount();
                logLevel.d("downloading totalCount:" + size + ",  downloadingCount:" + downloadingCount);
                MyFilesAdapter myFilesSection = fragment.myFilesSection;
                if (myFilesSection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myFilesSection");
                    throw null;
                }
                // Assumes myFilesSection already holds at least one row; an empty list throws
                // IndexOutOfBoundsException here.
                MyFilesData myFilesData = myFilesSection.items.get(0);
                myFilesData.setTotalSongCount(size);
                myFilesData.setDownloadingCount(downloadingCount);
                MyFilesAdapter myFilesSection2 = fragment.myFilesSection;
                if (myFilesSection2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myFilesSection");
                    throw null;
                }
                holder2 = fragment.getAdapter().getAdapterForSection(myFilesSection2);
                // Notifies only position 0 of this section and passes a PartialUpdatePayload, so
                // the bind step receives a payload rather than a plain change.
                holder2.notifyItemRangeChanged(0, 1, new MyFilesAdapter.PartialUpdatePayload());
                return;
            case 1:
                NewMyFileFragment fragment2 = this.fragment;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // A null count fails this check; otherwise the value is only stored, and kind 0
                // reads it back through getDownloadingCount.
                Intrinsics.checkNotNullExpressionValue(num, "count");
                fragment2.setDownloadingCount(num.intValue());
                return;
            case 2:
                NewMyFileFragment fragment3 = this.fragment;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // A null event, or a null result from consume, leaves the screen untouched,
                // including the progress view.
                if (oneTimeEvent != null) {
                    List list2 = (List) oneTimeEvent.consume();
                    if (list2 != null) {
                        FragmentNewMyfilesBinding binding = fragment3.get_binding();
                        Intrinsics.checkNotNull(binding);
                        RelativeLayout relativeLayout = binding.progress;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
                        // 8 is View.GONE, so binding.progress is hidden once a library list
                        // arrives.
                        relativeLayout.setVisibility(8);
                        int size2 = list2.size();
                        Timber.Forest.d(Intrinsics.stringPlus("library songCount:", Integer.valueOf(size2)));
                        MyFilesAdapter myFilesSection3 = fragment3.myFilesSection;
                        if (myFilesSection3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myFilesSection");
                            throw null;
                        }
                        // Uses row 1, so the section must hold at least two rows; the downloading
                        // count for this row is always set to 0.
                        MyFilesData myFilesData2 = myFilesSection3.items.get(1);
                        myFilesData2.setTotalSongCount(size2);
                        myFilesData2.setDownloadingCount(0);
                        MyFilesAdapter myFilesSection4 = fragment3.myFilesSection;
                        if (myFilesSection4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myFilesSection");
                            throw null;
                        }
                        holder = fragment3.getAdapter().getAdapterForSection(myFilesSection4);
                        holder.notifyItemRangeChanged(1, 1, new MyFilesAdapter.PartialUpdatePayload());
                        return;
                    }
                    return;
                }
                return;
            default:
                NewMyFileFragment fragment4 = this.fragment;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Timber.Forest.d(Intrinsics.stringPlus("Monitor all play list size:", Integer.valueOf(list3.size())));
                ArrayList arrayList = new ArrayList();
                String string = fragment4.getString(R.string.new_playlist);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.new_playlist)");
                // The new-playlist entry always leads the rebuilt list, with a count of 0 and no
                // playlist attached.
                arrayList.add(new MyFilesData(R.drawable.ic_add_playlist_24_black, string, 0, 0, 4, null));
                Iterator it = list3.iterator();
                while (it.hasNext()) {
                    PlaylistWithSongs playlistWithSongs = (PlaylistWithSongs) it.next();
                    String str = playlistWithSongs.getPlaylistEntity().getPlaylistName();
                    int size3 = playlistWithSongs.getSongs().size();
                    // Only a playlist named exactly Favorite gets the localized favorites label
                    // and icon, and the others keep their stored name. Example: Favorite with 5
                    // songs and Road with 2 give three rows: new playlist (0), favorites (5) and
                    // Road (2).
                    if (Intrinsics.areEqual(str, "Favorite")) {
                        String string2 = fragment4.getString(R.string.favorites);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.favorites)");
                        arrayList.add(new MyFilesData(R.drawable.ic_favorites_list_32_black, string2, size3, 0, 3, playlistWithSongs));
                    } else {
                        arrayList.add(new MyFilesData(R.drawable.ic_play_list_default_32_black, str, size3, 0, 3, playlistWithSongs));
                    }
                }
                MyFilesAdapter playListSection = fragment4.playListSection;
                if (playListSection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }
                holder = fragment4.getAdapter().getAdapterForSection(playListSection);
                // Forwards the diff's insert, remove, move and change notifications to this
                // section's adapter.
                SectionAdapterListUpdateCallback callback = new SectionAdapterListUpdateCallback(holder);
                MyFilesAdapter playListSection2 = fragment4.playListSection;
                if (playListSection2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }
                // oldItems is the same list object that is cleared below, so the diff has to be
                // computed before the clear.
                List<MyFilesData> oldItems = playListSection2.items;
                DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new MyFilesDiffCallback(oldItems, arrayList));
                MyFilesAdapter playListSection3 = fragment4.playListSection;
                if (playListSection3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }
                playListSection3.items.clear();
                MyFilesAdapter playListSection4 = fragment4.playListSection;
                if (playListSection4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }
                playListSection4.items.addAll(arrayList);
                // Dispatching after the items are replaced means the section already holds the new
                // list when the notifications arrive.
                calculateDiff.dispatchUpdatesTo(callback);
                return;
        }
    }
}

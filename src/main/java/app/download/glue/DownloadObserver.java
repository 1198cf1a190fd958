/*
 * Observes several live data streams for the download fragment; the type given at construction
 * picks the branch. Type 0 scrolls the list to its top. Type 1 rebuilds the download list from
 * records. Type 2 reacts to a video-info parse result by opening the download screen or showing a
 * toast. The default branch updates the adapter's playing indicator from a (song, playing) pair.
 * The list branch rebuilds the fragment's items and copies them into the adapter, keeping the two
 * in step through a DiffUtil diff.
 */
package app.download.glue;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.WhatsNewDialogDirections;
import app.download.AppExtKt;
import app.download.OneTimeEvent;
import app.trending.MusicPlaylistBinding;
import app.util.ToastKt;
import app.videoinfo.ParsedItem;
import cc.elrotia.app.ui.download.DownloadFragment;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.PlaylistEntity;
import cc.elrotia.app.vo.Song;
import cc.elrotia.audiodownloader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class DownloadObserver implements Observer<Object> {

    public final int type;

    public final DownloadFragment fragment;

    public DownloadObserver(DownloadFragment downloadFragment, int type) {
        this.type = type;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                DownloadFragment downloadFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                MusicPlaylistBinding musicPlaylistBinding = downloadFragment.binding;
                ((RecyclerView) musicPlaylistBinding.listView).scrollToPosition(0);
                break;
            }
            case 1: {
                DownloadFragment downloadFragment = this.fragment;
                List list = (List) obj;
                // Cleared on every update, so a null or empty list leaves the adapter with no rows
                // after the diff below.
                downloadFragment.items.clear();
                if (list == null || list.isEmpty()) {
                    downloadFragment.handleEmptyView(true);
                } else {
                    ArrayList otherItems = new ArrayList();
                    ArrayList finishedItems = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DownloadRecord downloadRecord = (DownloadRecord) it.next();
                        // records with status 1 are listed after the others and counted as the playlist size
                        if (downloadRecord.getStatus() == 1) {
                            finishedItems.add(new ItemDownloadList("", downloadRecord, 1));
                        } else {
                            otherItems.add(new ItemDownloadList("", downloadRecord, 0));
                        }
                    }
                    // Each group keeps its original order. Example: records with statuses 0, 1, 2,
                    // 1 become rows ordered 0, 2, 1, 1, with a playlist size of 2.
                    downloadFragment.items.addAll(otherItems);
                    downloadFragment.items.addAll(finishedItems);
                    downloadFragment.showPlayListSize(finishedItems.size());
                    downloadFragment.handleEmptyView(false);
                }
                MusicPlaylistBinding musicPlaylistBinding = downloadFragment.binding;
                RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
                relativeLayout.setVisibility(View.GONE);
                DownloadListAdapter adapter = downloadFragment.adapter;
                List<ItemDownloadList> items = downloadFragment.items;
                // Copies the adapter's current rows before clearing them, since the diff still
                // needs the old list after adapter.items is refilled.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HistoryDiffCallback(CollectionsKt.toMutableList(adapter.items), items, 0));
                adapter.items.clear();
                adapter.items.addAll(items);
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                // Re-applies the adapter's own file path and modes so the new rows pick up the
                // current state.
                adapter.setFilePath(adapter.getFilePath(), adapter.isDownloadMode(), adapter.isPlayingMode());
                break;
            }
            case 2: {
                DownloadFragment downloadFragment = this.fragment;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                // Unlike the device list observer, this branch needs a non-null event; only its
                // payload may be null.
                ParsedItem parsedItem = (ParsedItem) oneTimeEvent.consume();
                // Null and Loading results do nothing; only Success or Error changes the screen.
                if (parsedItem != null && !(parsedItem instanceof ParsedItem.Loading)) {
                    if (parsedItem instanceof ParsedItem.Success) {
                        Timber.Forest.d("GetVideoInfoOk");
                        AppExtKt.navigateIfDestinationExists(downloadFragment.getNavController(), WhatsNewDialogDirections.Companion.actionDownload(((ParsedItem.Success) parsedItem).info, false, false, "download_more"));
                    } else if (parsedItem instanceof ParsedItem.Error) {
                        Timber.Forest.d("GetVideoInfoError");
                        ToastKt.showToast(downloadFragment, R.string.toast_no_video_to_download);
                    }
                }
                break;
            }
            case 3: {
                PlaylistEntity playlistEntity = (PlaylistEntity) obj;
                break;
            }
            default: {
                DownloadFragment downloadFragment = this.fragment;
                Pair pair = (Pair) obj;
                Song song = (Song) pair.getFirst();
                if (song != null) {
                    // The song's media id serves as the adapter's file path, the pair's second
                    // value as the playing flag, and the view model supplies the third argument.
                    downloadFragment.adapter.setFilePath(song.getMediaId(), (Boolean) pair.getSecond(), downloadFragment.getMainViewModel().isPlayingMusic);
                }
                break;
            }
        }
    }
}

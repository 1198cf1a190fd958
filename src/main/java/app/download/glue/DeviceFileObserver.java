/*
 * Observes three live data streams for the device file fragment; the type passed at construction
 * picks the stream. Type 0 receives a one-time event carrying the device media list. It stops the
 * loading indicators, refills the fragment's list and the adapter through a DiffUtil diff, then
 * opens any file path left pending on the fragment. Type 1 receives a request to delete a file
 * that needs user consent; it launches the request's IntentSender and remembers the media for the
 * result handler. Any other type receives a (song, playing) pair and updates the adapter's playing
 * indicator.
 */
package app.download.glue;

import android.content.IntentSender;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.OneTimeEvent;
import app.trending.MusicPlaylistBinding;
import app.util.ToastKt;
import cc.elrotia.app.ui.download.DeviceFileFragment;
import cc.elrotia.app.vo.Song;
import cc.elrotia.audiodownloader.R;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

public final class DeviceFileObserver implements Observer<Object> {

    /**
     * 0, 1 or any other value; it also decides how the untyped value in onChanged is cast.
     */
    public final int type;

    public final DeviceFileFragment fragment;

    public DeviceFileObserver(DeviceFileFragment deviceFileFragment, int type) {
        this.type = type;
        this.fragment = deviceFileFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                DeviceFileFragment deviceFileFragment = this.fragment;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                if (oneTimeEvent != null) {
                    // A null payload from consume skips all handling and leaves the loading
                    // indicators as they are.
                    List list = (List) oneTimeEvent.consume();
                    if (list != null) {
                        Timber.Forest.d("observe allDeviceMedia, mediaList size: " + list.size());
                        MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
                        RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
                        relativeLayout.setVisibility(View.GONE);
                        MusicPlaylistBinding refreshBinding = deviceFileFragment.binding;
                        ((SwipeRefreshLayout) refreshBinding.swipe).setRefreshing(false);
                        // Cleared before the attach check, so a detached fragment ends up with an
                        // empty mediaList while the adapter keeps its old rows.
                        deviceFileFragment.mediaList.clear();
                        if (deviceFileFragment.getActivity() == null || !deviceFileFragment.isAdded()) {
                            Timber.Forest.d("fragment is detach");
                        } else {
                            // An empty list shows the empty view but leaves the adapter's rows
                            // untouched.
                            if (list.isEmpty()) {
                                deviceFileFragment.handleEmptyView(true);
                            } else {
                                deviceFileFragment.mediaList.addAll(list);
                                deviceFileFragment.showPlayListSize(list.size());
                                deviceFileFragment.handleEmptyView(false);
                                MediaAdapter mediaAdapter = deviceFileFragment.adapter;
                                Objects.requireNonNull(mediaAdapter);
                                // The old items are copied first because adapter.items is cleared
                                // and refilled right after; diffing the live list would compare
                                // the new list with itself.
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaDiffCallback(CollectionsKt.toMutableList(mediaAdapter.items), list, 0));
                                mediaAdapter.items.clear();
                                mediaAdapter.items.addAll(list);
                                // Dispatching after the swap lets RecyclerView update only the
                                // rows that changed, instead of rebinding everything.
                                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(mediaAdapter));
                                // Re-applies the stored path, playing and loading state so the new
                                // rows show the current marks.
                                mediaAdapter.updatePlayingState(mediaAdapter.playingFilePath, mediaAdapter.playing, mediaAdapter.loading);
                            }
                            // A non-empty filePath is a file the fragment was asked to open. It is
                            // handled only after the list has loaded and is reset to empty whether
                            // or not the file exists, so it runs once.
                            if (deviceFileFragment.filePath.length() > 0) {
                                if (new File(deviceFileFragment.filePath).exists()) {
                                    String str = deviceFileFragment.filePath;
                                    Timber.Forest.d("handleIntent: " + str);
                                    if (new File(str).exists()) {
                                        // handles the opened file on the main dispatcher in the fragment's lifecycle scope
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(deviceFileFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> HandleIntentCoroutineKt.handleIntentCoroutine(deviceFileFragment, str, continuation));
                                    }
                                } else {
                                    // A missing file gets the unsupported-type toast.
                                    ToastKt.showToast(deviceFileFragment, R.string.type_of_file_not_supported);
                                }
                                deviceFileFragment.filePath = "";
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                DeviceFileFragment deviceFileFragment = this.fragment;
                DeleteFileSecurityResult deleteFileSecurityResult = (DeleteFileSecurityResult) obj;
                if (deleteFileSecurityResult != null) {
                    ActivityResultLauncher<IntentSenderRequest> launcher = deviceFileFragment.getIntentSenderLauncher();
                    IntentSender intentSender = deleteFileSecurityResult.intentSender;
                    // launch returns without waiting for the user, and the media is stored right
                    // after. The result handler reads selectedMedia to finish the delete.
                    launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
                    deviceFileFragment.selectedMedia = deleteFileSecurityResult.deviceMedia;
                }
                break;
            }
            default: {
                DeviceFileFragment deviceFileFragment = this.fragment;
                Pair pair = (Pair) obj;
                Song song = (Song) pair.getFirst();
                if (song != null) {
                    // The pair's second value is the playing flag. A null song leaves the adapter
                    // unchanged.
                    deviceFileFragment.adapter.updatePlayingState(song.getMediaId(), (Boolean) pair.getSecond(), deviceFileFragment.getMainViewModel().isPlayingMusic);
                }
                break;
            }
        }
    }
}

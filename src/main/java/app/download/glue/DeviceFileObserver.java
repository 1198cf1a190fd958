package app.download.glue;

import android.content.IntentSender;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.OneTimeEvent;
import app.trending.MusicPlaylistBinding;
import app.ui.ToastExtKt;
import cc.elrotia.app.ui.download.DeviceFileFragment;
import cc.elrotia.app.vo.Song;
import cc.elrotia.audiodownloader.R;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Type 0 handles media-list events, type 1 handles delete requests needing user consent, and other
 * types handle (song, playing) pairs.
 */
public final class DeviceFileObserver implements androidx.lifecycle.f0_2 {

    public final int type;

    public final DeviceFileFragment fragment;

    public DeviceFileObserver(DeviceFileFragment deviceFileFragment, int type) {
        this.type = type;
        this.fragment = deviceFileFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.type) {
            case 0: {
                DeviceFileFragment deviceFileFragment = this.fragment;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                if (oneTimeEvent != null) {
                    List list = (List) oneTimeEvent.getContentIfNotHandled();
                    // A null list skips everything, including hiding the progress bar.
                    if (list != null) {
                        pj.a_2.a.a("observe allDeviceMedia, mediaList size: " + list.size());
                        MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
                        RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
                        relativeLayout.setVisibility(View.GONE);
                        MusicPlaylistBinding refreshBinding = deviceFileFragment.binding;
                        ((SwipeRefreshLayout) refreshBinding.collapsingLayout).setRefreshing(false);
                        // Cleared before the check below, so when the check fails, mediaList is
                        // empty while the adapter keeps its old items.
                        deviceFileFragment.mediaList.clear();
                        // When this fails, filePath is not consumed and waits for a later
                        // emission.
                        if (deviceFileFragment.C() == null || !deviceFileFragment.b0()) {
                            pj.a_2.a.a("fragment is detach");
                        } else {
                            // An empty list shows the empty view but leaves the adapter's items
                            // unchanged.
                            if (list.isEmpty()) {
                                deviceFileFragment.handleEmptyView(true);
                            } else {
                                deviceFileFragment.mediaList.addAll(list);
                                deviceFileFragment.showPlayListSize(list.size());
                                deviceFileFragment.handleEmptyView(false);
                                MediaAdapter mediaAdapter = deviceFileFragment.adapter;
                                Objects.requireNonNull(mediaAdapter);
                                // The diff is taken from the previous items before they are
                                // overwritten.
                                androidx.recyclerview.widget.o_2.d_2 diffResult = androidx.recyclerview.widget.o_2.a(new MediaDiffCallback(se.q_2.j0(mediaAdapter.items), list, 0));
                                mediaAdapter.items.clear();
                                mediaAdapter.items.addAll(list);
                                diffResult.a(new androidx.recyclerview.widget.b_2(mediaAdapter));
                                mediaAdapter.updatePlayState(mediaAdapter.playingFilePath, mediaAdapter.playing, mediaAdapter.loading);
                            }
                            // A pending path is handled once, after the list is shown, and then
                            // cleared whether or not the file existed. A missing file shows the
                            // unsupported-type toast.
                            if (deviceFileFragment.filePath.length() > 0) {
                                if (new File(deviceFileFragment.filePath).exists()) {
                                    String str = deviceFileFragment.filePath;
                                    pj.a_2.a.a("handleIntent: " + str);
                                    if (new File(str).exists()) {
                                        // handles the opened file on the main dispatcher in the fragment's lifecycle scope
                                        f.d_2.g(ib.c_2.e(deviceFileFragment), xh.l_2.a, 0, new HandleIntentCoroutine(deviceFileFragment, str, null), 2, null);
                                    }
                                } else {
                                    ToastExtKt.showToast(deviceFileFragment, R.string.type_of_file_not_supported);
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
                    androidx.activity.result.c_2<androidx.activity.result.f_2> launcher = deviceFileFragment.intentSenderLauncher;
                    IntentSender intentSender = deleteFileSecurityResult.intentSender;
                    launcher.a(new androidx.activity.result.f_2(intentSender, null, 0, 0), null);
                    // Stored so DeviceFileCallbacks can delete this media once consent comes back
                    // OK.
                    deviceFileFragment.selectedMedia = deleteFileSecurityResult.deviceMedia;
                }
                break;
            }
            default: {
                DeviceFileFragment deviceFileFragment = this.fragment;
                re.h_2 pair = (re.h_2) obj;
                Song song = (Song) pair.a;
                if (song != null) {
                    deviceFileFragment.adapter.updatePlayState(song.getMediaId(), (Boolean) pair.b, deviceFileFragment.getMainViewModel().isPlayingMusic);
                }
                break;
            }
        }
    }
}

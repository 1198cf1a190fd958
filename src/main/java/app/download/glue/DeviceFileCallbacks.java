package app.download.glue;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.MediaHelpers;
import app.trending.MusicPlaylistBinding;
import cc.elrotia.app.ui.download.DeviceFileFragment;
import cc.elrotia.app.vo.DeviceMedia;

/**
 * Handles swipe refresh and the result of the delete-consent request. The type argument is
 * ignored.
 */
public final class DeviceFileCallbacks implements androidx.activity.result.b_2, SwipeRefreshLayout.h_2 {

    public final DeviceFileFragment fragment;

    public DeviceFileCallbacks(DeviceFileFragment deviceFileFragment, int type) {
        this.fragment = deviceFileFragment;
    }

    @Override
    public final void j() {
        DeviceFileFragment deviceFileFragment = this.fragment;
        deviceFileFragment.getDeviceFileViewModel().loadDeviceMedia(true);
    }

    @Override
    public final void a(Object obj) {
        DeviceFileFragment deviceFileFragment = this.fragment;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        pj.a_2.a.a("result code: " + result.a);
        // -1 is Activity.RESULT_OK
        if (result.a != -1) {
            // Any other result, such as cancel, only hides the progress bar.
            MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        // On SDK 30 and above, an OK result repeats the delete of selectedMedia.
        // DeviceFileObserver sets selectedMedia when it launches the consent request. Below 30, an
        // OK result changes nothing here.
        if (Build.VERSION.SDK_INT >= 30) {
            MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
            relativeLayout.setVisibility(View.VISIBLE);
            DeviceMedia deviceMedia = deviceFileFragment.selectedMedia;
            if (deviceMedia != null) {
                // The playlist entry is removed before the file is deleted.
                deviceFileFragment.getPlayListViewModel().removeSong(MediaHelpers.toSongEntity(deviceMedia, 0L));
                deviceFileFragment.getDeviceFileViewModel().deleteFile(deviceMedia.getFilePath());
            }
        }
    }
}
